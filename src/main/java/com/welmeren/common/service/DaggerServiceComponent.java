/*
 * A Dagger-style component that fills the radio service's fields from an AppComponent. builder()
 * returns a Builder, and appComponent() must be called on it before build(), which fails
 * otherwise. Each call to inject() then copies every dependency out of the app component again.
 */
package com.welmeren.common.service;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Hands the radio service its player manager, sections repository, preferences and analytics from
 * the app component. The builder must be given an AppComponent before build().
 */
public final class DaggerServiceComponent implements ServiceComponent {
    private final AppComponent appComponent;

    private DaggerServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(NewRadioService newRadioService) {
        newRadioService.exoPlayerManager = Preconditions.checkNotNullFromComponent(appComponent.getExoPlayerManager());
        newRadioService.sectionsRepository = Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository());
        // Both repository fields are filled from the same getSectionsRepository call. Each result
        // is checked for null, so a component that returns null makes injection fail.
        newRadioService.sectionsRepository2 = Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository());
        newRadioService.preferences = Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource());
        newRadioService.analyticsManager = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null component is rejected here at once rather than later, at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerServiceComponent(appComponent);
        }
    }
}

/*
 * Builds the injector that fills a NewDownloadService's fields from an AppComponent.
 * Builder.setAppComponent has to be called before build, which fails otherwise. The resulting
 * implementation keeps that AppComponent. On each inject call it asks the AppComponent for the
 * downloads manager and the analytics manager, rejects null values, and passes both to the
 * service's members injector.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerNewDownloadServiceComponent {

    public static DaggerNewDownloadServiceComponent.Builder builder() {
        return new DaggerNewDownloadServiceComponent.Builder();
    }

    public static final class NewDownloadServiceComponentImpl implements NewDownloadServiceComponent {
        public final AppComponent appComponent;

        public final NewDownloadServiceComponentImpl self;

        private NewDownloadServiceComponentImpl(AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(NewDownloadService newDownloadService) {
            this.injectNewDownloadService(newDownloadService);
        }

        public final NewDownloadService injectNewDownloadService(NewDownloadService instance) {
            // Both values are fetched from the AppComponent on every inject call rather than held
            // here, and a null from either getter throws instead of being injected.
            NewDownloadService_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            NewDownloadService_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            return instance;
        }
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        public DaggerNewDownloadServiceComponent.Builder setAppComponent(AppComponent appComponent) {
            // A null argument throws here, when it is set, rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public NewDownloadServiceComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerNewDownloadServiceComponent.NewDownloadServiceComponentImpl(this.appComponent);
        }
    }
}

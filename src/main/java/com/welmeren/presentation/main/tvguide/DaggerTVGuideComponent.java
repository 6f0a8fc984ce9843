/*
 * Builds the dependency component for the TV guide screen from an app-level component. A Builder
 * must receive a non-null AppComponent before build. The resulting component injects a
 * TVGuideFragment by pulling an external player manager from that app component at injection time.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerTVGuideComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class TVGuideComponentImpl implements TVGuideComponent {
    public final AppComponent appComponent;

    public final TVGuideComponentImpl self = this;

    private TVGuideComponentImpl(AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    @Override
    public void injectTVGuideFragment(TVGuideFragment tvGuideFragment) {
      injectFragment(tvGuideFragment);
    }

    public final TVGuideFragment injectFragment(TVGuideFragment instance) {
      // Throws if the app component returns null. A new value is fetched on every injection, not
      // cached here.
      TVGuideFragment_MembersInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      return instance;
    }
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null as soon as it is set, not at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TVGuideComponent build() {
      // Throws an IllegalStateException when setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TVGuideComponentImpl(appComponent);
    }
  }
}

/*
 * Builds a LiveComponent from an AppComponent. The builder stores the app component, build checks
 * that it was supplied and wraps it, and inject fills a LiveFragment's player manager from the app
 * component's external player manager.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.b(appComponent);
      return this;
    }

    public LiveComponent build() {
      // Throws IllegalStateException if appComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LiveComponentImpl(appComponent);
    }
  }

  public static final class LiveComponentImpl implements LiveComponent {
    private final AppComponent appComponent;

    private final LiveComponentImpl self = this;

    private LiveComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LiveFragment target) {
      injectFragment(target);
    }

    /**
     * Returns the same instance it was given, after filling it.
     */
    public final LiveFragment injectFragment(LiveFragment instance) {
      LiveFragment_MembersInjector.injectPlayerManager(instance, Preconditions.e(appComponent.getExternalPlayerManager()));
      return instance;
    }
  }
}

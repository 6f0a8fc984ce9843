/*
 * Builds a LiveEventsComponent from an AppComponent that the builder requires to be non-null and
 * set before build. The component built keeps no reference to it.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveEventsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null app component throws NullPointerException here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveEventsComponent build() {
      // Throws IllegalStateException when appComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LiveEventsComponentImpl(appComponent);
    }
  }

  public static final class LiveEventsComponentImpl implements LiveEventsComponent {
    private final LiveEventsComponentImpl self = this;

    private LiveEventsComponentImpl(AppComponent appComponent) {
    }

    @Override
    public void injectLiveEventsFragment(LiveEventsFragment target) {
    }
  }
}

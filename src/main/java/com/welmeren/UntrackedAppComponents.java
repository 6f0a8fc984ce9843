/*
 * Wraps an already built AppComponent in an UntrackedAppComponent. build fails while no component
 * is set and returns a lambda that always returns the component it was given.
 */
package com.welmeren;

import com.welmeren.common.di.component.AppComponent;

import di.UntrackedAppComponent;

/**
 * Builds the {@link UntrackedAppComponent} over the app component HandsetApp has built.
 */
public final class UntrackedAppComponents {
    private UntrackedAppComponents() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public UntrackedAppComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException("AppComponent must be set");
            }
            // The local copy is captured, so later calls to appComponent on the builder leave
            // components already built unchanged.
            AppComponent component = appComponent;
            return () -> component;
        }
    }
}

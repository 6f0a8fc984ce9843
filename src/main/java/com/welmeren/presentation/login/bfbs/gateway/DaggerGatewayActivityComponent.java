/*
 * Builds the dependency component for the gateway login screen from an AppComponent. The builder
 * must receive a non-null AppComponent before build(). The resulting component fills
 * WebGatewayLoginFragment's SharedPrefDataSource from that AppComponent.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerGatewayActivityComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds only the AppComponent and asks it for each dependency at injection time, so it keeps
     * no objects of its own.
     */
    public static final class GatewayActivityComponentImpl implements GatewayActivityComponent {
        public final GatewayActivityComponentImpl gatewayActivityComponentImpl = this;

        public final AppComponent appComponent;

        private GatewayActivityComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(WebGatewayLoginFragment fragment) {
            injectWebGatewayLoginFragment(fragment);
        }

        public final WebGatewayLoginFragment injectWebGatewayLoginFragment(WebGatewayLoginFragment instance) {
            // checkNotNullFromComponent throws NullPointerException if the AppComponent returns
            // null, so the fragment never receives a null data source.
            WebGatewayLoginFragment_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
            return instance;
        }
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument fails here immediately rather than later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public GatewayActivityComponent build() {
            // Throws IllegalStateException if setAppComponent was never called; each call of
            // build() creates a new component over the same AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GatewayActivityComponentImpl(appComponent);
        }
    }
}

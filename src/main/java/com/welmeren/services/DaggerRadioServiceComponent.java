/*
 * Builds the dependency graph for RadioService from an AppComponent: the Builder takes the
 * AppComponent, build() creates RadioServiceComponentImpl, and inject() fills the service's fields
 * from that component's getters.
 */
package com.welmeren.services;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRadioServiceComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.b(appComponent);
            return this;
        }

        public RadioServiceComponent build() {
            // build() cannot succeed unless appComponent(...) was called first; the value is
            // passed with AppComponent.class to Preconditions.a before the implementation is
            // created.
            Preconditions.a(appComponent, AppComponent.class);
            return new RadioServiceComponentImpl(appComponent);
        }
    }

    public static final class RadioServiceComponentImpl implements RadioServiceComponent {

        public final RadioServiceComponentImpl radioServiceComponentImpl = this;

        public final AppComponent appComponent;

        private RadioServiceComponentImpl(AppComponent appComponentParam) {

            this.appComponent = appComponentParam;
        }


        @Override
        public void inject(RadioService service) {
            injectMembers(service);
        }

        /**
         * Each call asks appComponent for all five dependencies afresh, passes each through
         * Preconditions.e and hands it to a RadioService_MembersInjector method; nothing is cached
         * here, and the same instance is returned.
         */
        public final RadioService injectMembers(RadioService instance) {
            RadioService_MembersInjector.b(instance, Preconditions.e(appComponent.getExoPlayerManager()));
            RadioService_MembersInjector.d(instance, Preconditions.e(appComponent.getStreamRepository()));
            RadioService_MembersInjector.c(instance, Preconditions.e(appComponent.getStartUpRepository()));
            RadioService_MembersInjector.e(instance, Preconditions.e(appComponent.getYouboraRepository()));
            RadioService_MembersInjector.a(instance, Preconditions.e(appComponent.getClientBuildDataSource()));
            return instance;
        }
    }
}

/*
 * Builds the start-up screen's injector from an AppComponent and uses it to fill the fields of
 * StartUpActivity and StartUpViewModel. A caller creates a Builder, gives it the AppComponent and
 * calls build. The resulting StartUpActivityComponentImpl holds only that AppComponent and reads
 * each dependency from its getters at the moment an inject method runs, so nothing is cached
 * between calls. StartUpViewModel.inject calls injectStartUpViewModel and only then startUp, which
 * is why every field set below is in place before the start-up flow begins.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Entry point for callers: builder() is how a component is obtained, because the nested Builder's
 * constructor is private.
 */
public final class DaggerStartUpActivityComponent {
    /**
     * Returns a new Builder on each call, and builders share no state with each other.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Component implementation whose only input is the AppComponent passed to it, which both
     * inject methods read from.
     */
    public static final class StartUpActivityComponentImpl implements StartUpActivityComponent {
        public final AppComponent appComponent;

        public final StartUpActivityComponentImpl component = this;

        /**
         * Private, so Builder.build, which has already checked that the argument is set, is the
         * only way to create one.
         */
        private StartUpActivityComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        /**
         * Interface entry point that delegates to the typed helper and discards the instance it
         * returns.
         */
        @Override
        public void injectStartUpActivity(StartUpActivity target) {
            injectStartUpActivity2(target);
        }

        @Override
        public void injectStartUpViewModel(StartUpViewModel target) {
            injectStartUpViewModel2(target);
        }

        /**
         * Sets a single field on the activity, the client config data source, and returns the same
         * instance it was given.
         */
        public final StartUpActivity injectStartUpActivity2(StartUpActivity instance) {
            // checkNotNullFromComponent throws NullPointerException when the getter returns null,
            // so a missing binding fails here rather than later inside the activity.
            StartUpActivity_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
            return instance;
        }

        /**
         * Fills fields superclass first: twenty BaseViewModel fields, then six
         * BaseStartUpViewModel fields, then five StartUpViewModel fields. Each injector class
         * writes its own class's fields, so a getter such as getStartUpRepository is called three
         * times, once per class that takes it. If any getter returns null, the
         * NullPointerException stops the method at that line and every later field stays unset.
         */
        public final StartUpViewModel injectStartUpViewModel2(StartUpViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
            // BaseStartUpViewModel_MembersInjector receives six of the same getters again, and
            // each getter is called anew rather than reusing the value passed above.
            BaseStartUpViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
            BaseStartUpViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
            BaseStartUpViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
            BaseStartUpViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
            BaseStartUpViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            BaseStartUpViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
            // These five fields are the ones read by StartUpViewModel.startUp,
            // onStartUpReady and onApiSubscriptionsLoaded. They must be set before StartUpViewModel.inject
            // triggers the fetch.
            StartUpViewModel_MembersInjector.setStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
            // The downloads manager comes from getSsDownloadsManager, the same getter already used
            // for the BaseViewModel field.
            StartUpViewModel_MembersInjector.setDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
            StartUpViewModel_MembersInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            // getSystemServiceProvider is requested only here; startUp uses it to obtain the
            // ConnectivityManager for its offline check.
            StartUpViewModel_MembersInjector.setSystemServiceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSystemServiceProvider()));
            StartUpViewModel_MembersInjector.setFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
            // Returns the same object that was passed in, now filled.
            return instance;
        }
    }

    /**
     * Collects the single required input; setAppComponent may be called more than once and the
     * last value wins.
     */
    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponentParam) {
            // Rejects a null argument at once with a NullPointerException instead of failing later
            // in build.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Each call creates a new component around the same AppComponent, so build can be called
         * repeatedly.
         */
        public StartUpActivityComponent build() {
            // Throws IllegalStateException when setAppComponent was never called, because
            // appComponent is still null.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new StartUpActivityComponentImpl(appComponent);
        }
    }
}

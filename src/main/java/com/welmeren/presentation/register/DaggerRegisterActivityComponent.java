/*
 * Builds an activity-level injector that fills the fields of four view models from a single
 * AppComponent. A caller gets a Builder, supplies a non-null AppComponent and calls build; the
 * component that results keeps that AppComponent as its only state. Each public inject overload
 * forwards to a private routine that pushes one dependency at a time into the target through the
 * members-injector helpers. The fields declared on BaseViewModel are written first, then those of
 * the view model's own base class or the class itself. Nothing is cached here, so every field
 * write calls the AppComponent getter again at the moment inject runs.
 */
package com.welmeren.presentation.register;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.register.BaseRegisterViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Implements the RegisterActivityComponent contract; instances come only from Builder.build,
 * because the constructor is private.
 */
public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {

    /**
     * The single source of dependencies, set once at construction and never replaced, so every
     * inject call on this instance reads from the same AppComponent.
     */
    private final com.welmeren.common.di.component.AppComponent appComponent;

    /**
     * Private so that the checks in Builder.build cannot be bypassed; by the time this runs, the
     * argument has already been verified as non-null.
     */
    private DaggerRegisterActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Entry point for creating the component; RegisterActivity calls it, sets the AppComponent and
     * builds in one chain.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fills the given SectionsViewModel in place; the reference returned by the private routine is
     * discarded because the same object is mutated.
     */
    @Override
    public void inject(SectionsViewModel obj) {
        injectSectionsViewModel((SectionsViewModel) obj);
    }

    /**
     * Fills a LiveEventsViewModel in place, with the common base fields plus its live-events
     * repository.
     */
    @Override
    public void inject(LiveEventsViewModel obj) {
        injectLiveEventsViewModel((LiveEventsViewModel) obj);
    }

    /**
     * Fills a CompetitionsViewModel in place, with the common base fields plus its competitions
     * repository.
     */
    @Override
    public void inject(CompetitionsViewModel obj) {
        injectCompetitionsViewModel((CompetitionsViewModel) obj);
    }

    /**
     * Fills a RegisterViewModel in place; RegisterActivity and RegisterFragment obtain their view
     * model through SSViewModelUtils with this component.
     */
    @Override
    public void inject(RegisterViewModel obj) {
        injectRegisterViewModel((RegisterViewModel) obj);
    }

    /**
     * Writes the twenty BaseViewModel fields, then three fields of BaseSectionsViewModel. Each
     * value passes through checkNotNullFromComponent, which throws a NullPointerException if the
     * getter returns null. Because the writes run one after another, such a failure leaves obj
     * with the earlier fields set and the later ones untouched.
     */
    private SectionsViewModel injectSectionsViewModel(SectionsViewModel obj) {
        // Values come from AppComponent's provision getters; this component adds no bindings of
        // its own.
        BaseViewModel_MembersInjector.injectPurchaseRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
        BaseViewModel_MembersInjector.injectExternalProductRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(obj, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
        BaseViewModel_MembersInjector.injectSsDownloadsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
        BaseViewModel_MembersInjector.injectStreamRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
        BaseViewModel_MembersInjector.injectShowRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
        BaseViewModel_MembersInjector.injectRentalsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
        BaseViewModel_MembersInjector.injectYouboraRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
        BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(obj, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
        // ResumePlayRepository is written a second time, through the BaseSectionsViewModel
        // injector, and getResumePlayRepository is called again for it. Whether both writes
        // receive the same instance depends on how AppComponent provides it.
        BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
        // This is the last write; once it returns, every field listed above has been given a
        // non-null value.
        BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
        // Returning obj allows chaining, although the inject overloads ignore the value.
        return obj;
    }

    /**
     * Runs the same twenty base writes, in the same order as the sections routine, and then one
     * field owned by BaseLiveEventsViewModel. The base block is repeated in all four routines, so
     * a new BaseViewModel dependency has to be added to each of them.
     */
    private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel obj) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
        BaseViewModel_MembersInjector.injectExternalProductRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(obj, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
        BaseViewModel_MembersInjector.injectSsDownloadsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
        BaseViewModel_MembersInjector.injectStreamRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
        BaseViewModel_MembersInjector.injectShowRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
        BaseViewModel_MembersInjector.injectRentalsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
        BaseViewModel_MembersInjector.injectYouboraRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
        // This is the only field specific to the live-events hierarchy. It is written after the
        // base fields, so a null from an earlier getter leaves it unset.
        BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
        return obj;
    }

    /**
     * Runs the base writes and then a single field that CompetitionsViewModel declares itself
     * rather than inheriting from an intermediate base class, which is why its own members
     * injector is used.
     */
    private CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel obj) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
        BaseViewModel_MembersInjector.injectExternalProductRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(obj, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
        BaseViewModel_MembersInjector.injectSsDownloadsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
        BaseViewModel_MembersInjector.injectStreamRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
        BaseViewModel_MembersInjector.injectShowRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
        BaseViewModel_MembersInjector.injectRentalsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
        BaseViewModel_MembersInjector.injectYouboraRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
        // The competitions repository is also given to SectionsViewModel, through a different
        // declaring class.
        CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
        return obj;
    }

    /**
     * Runs the base writes and then three fields of BaseRegisterViewModel. The auth,
     * shared-preference and start-up sources appear in both blocks because each class declares its
     * own field, so those getters run twice per inject call.
     */
    private RegisterViewModel injectRegisterViewModel(RegisterViewModel obj) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
        BaseViewModel_MembersInjector.injectExternalProductRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
        BaseViewModel_MembersInjector.injectLoginType(obj, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
        BaseViewModel_MembersInjector.injectResumePlayRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
        BaseViewModel_MembersInjector.injectSectionsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
        BaseViewModel_MembersInjector.injectSsDownloadsManager(obj, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
        BaseViewModel_MembersInjector.injectStreamRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
        BaseViewModel_MembersInjector.injectShowRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
        BaseViewModel_MembersInjector.injectRentalsRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
        BaseViewModel_MembersInjector.injectYouboraRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
        // These three writes run after the BaseViewModel block. If getAuthRepository returns null,
        // the exception is already thrown above and this line is never reached.
        BaseRegisterViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
        BaseRegisterViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
        BaseRegisterViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
        // Once this returns, both the BaseViewModel and the BaseRegisterViewModel copies of the
        // three shared sources are set.
        return obj;
    }

    /**
     * Collects the one required input before construction. build can be called more than once, and
     * each call yields a new component over the same AppComponent.
     */
    public static final class Builder {
        /**
         * Stays null until setAppComponent is called; build checks it.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull rejects null at once with a NullPointerException, so the
         * mistake surfaces here rather than at build. Calling it again replaces the earlier value.
         */
        public Builder setAppComponent(AppComponent param) {
            this.appComponent = Preconditions.checkNotNull(param);
            return this;
        }

        public RegisterActivityComponent build() {
            // Throws IllegalStateException naming AppComponent if setAppComponent was never
            // called, which is the only way the field can still be null here.
            Preconditions.checkBuilderRequirement(appComponent, com.welmeren.common.di.component.AppComponent.class);
            return new DaggerRegisterActivityComponent(appComponent);
        }
    }

}

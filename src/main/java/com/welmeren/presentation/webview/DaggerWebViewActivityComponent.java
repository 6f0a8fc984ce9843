/*
 * Builds a component from an AppComponent and uses it to fill dependencies into the web-view view
 * model and into several other view models and one fragment. A Builder takes the AppComponent,
 * build wraps it in WebViewActivityComponentImpl, and each inject method then reads every
 * dependency from AppComponent getters at call time and null-checks it. Every view-model method
 * first sets the same twenty BaseViewModel fields and then the fields of the more specific base or
 * concrete class. Nothing is cached, so injecting two objects calls the getters again for each.
 */
package com.welmeren.presentation.webview;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.live.LiveProgramDetailsFragment_MembersInjector;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Callers start from builder(); the nested Builder's constructor is private, so this is the only
 * way to get one.
 */
public final class DaggerWebViewActivityComponent {
    /**
     * Returns a new, empty Builder; its build fails until setAppComponent has been called on it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The seven overridden methods all read from the same appComponent field, which is the
     * component's only input.
     */
    public static final class WebViewActivityComponentImpl implements WebViewActivityComponent {
        public final AppComponent appComponent;

        public final WebViewActivityComponentImpl component = this;

        /**
         * Reachable only from Builder.build, which has already checked that appComponent is set.
         */
        private WebViewActivityComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        /**
         * Has an empty body, so calling it leaves the activity unchanged.
         */
        @Override
        public void inject(WebViewActivity webViewActivity) {
        }

        /**
         * Writes the twenty BaseViewModel fields inline rather than through a helper, and nothing
         * beyond them, so a WebViewActivityViewModel gets only what every view model here gets. A
         * null from any getter throws NullPointerException at that line and leaves the later
         * fields unset.
         */
        @Override
        public void inject(WebViewActivityViewModel viewModel) {
            // These are the same twenty calls, in the same order, as the first block of each of
            // the five view-model methods in this class, so a change to the BaseViewModel fields
            // has to be repeated in each of them.
            BaseViewModel_MembersInjector.injectPurchaseRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
            // Last of the base fields; the method then returns without setting anything specific
            // to the web view.
            BaseViewModel_MembersInjector.injectYouboraRepository(viewModel, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
        }

        /**
         * Interface entry point; the typed helper does the work and its returned instance is
         * dropped.
         */
        @Override
        public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
            injectSectionsViewModel2(sectionsViewModel);
        }

        /**
         * Delegates to injectLiveProgramDetailsFragment2, which sets the fragment's four fields.
         */
        @Override
        public void injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramDetailsFragment2(liveProgramDetailsFragment);
        }

        /**
         * Delegates to injectNewShowViewModel2 and ignores its return value.
         */
        @Override
        public void injectNewShowViewModel(NewShowViewModel newShowViewModel) {
            injectNewShowViewModel2(newShowViewModel);
        }

        /**
         * Delegates to injectCompetitionsViewModel2 and ignores its return value.
         */
        @Override
        public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
            injectCompetitionsViewModel2(competitionsViewModel);
        }

        /**
         * Delegates to injectLiveEventsViewModel2 and ignores its return value.
         */
        @Override
        public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
            injectLiveEventsViewModel2(liveEventsViewModel);
        }

        /**
         * SectionsViewModel gets the twenty base fields, then three BaseSectionsViewModel fields,
         * following the class hierarchy from the top down.
         */
        public final SectionsViewModel injectSectionsViewModel2(SectionsViewModel instance) {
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
            // The sections interactor is requested only by this method.
            BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
            // getResumePlayRepository is called a second time, so this field holds whatever that
            // second call returns, while the BaseViewModel field holds the result of the first.
            BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
            // getCompetitionsRepository is also used by injectCompetitionsViewModel2, but there it
            // goes through a different injector class.
            BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
            return instance;
        }

        /**
         * A fragment rather than a view model, so it receives none of the BaseViewModel fields,
         * only these four.
         */
        public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment2(
                LiveProgramDetailsFragment instance) {
            // getExternalPlayerManager is requested by no other method in this class.
            LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
            LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
            LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
            return instance;
        }

        /**
         * NewShowViewModel gets the twenty base fields plus four BaseShowViewModel fields.
         */
        public final NewShowViewModel injectNewShowViewModel2(NewShowViewModel instance) {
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
            // All four BaseShowViewModel values come from getters already called in the base block
            // (downloads manager, resource provider, account data source and auth repository), and
            // each is called again here.
            BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
            BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
            BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
            BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * CompetitionsViewModel gets the twenty base fields and one field of its own class.
         */
        public final CompetitionsViewModel injectCompetitionsViewModel2(CompetitionsViewModel instance) {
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
            // Uses getCompetitionsRepository, the same getter as BaseSectionsViewModel, but writes
            // the field through CompetitionsViewModel's own injector.
            CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
            return instance;
        }

        /**
         * LiveEventsViewModel gets the twenty base fields plus one field from
         * BaseLiveEventsViewModel.
         */
        public final LiveEventsViewModel injectLiveEventsViewModel2(LiveEventsViewModel instance) {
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
            // getLiveEventsRepository is requested only by this method.
            BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
            // Returns the argument itself, which the interface method ignores.
            return instance;
        }
    }

    /**
     * Collects the one required AppComponent; setAppComponent may be called again, and the last
     * value wins.
     */
    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponentParam) {
            // A null argument throws NullPointerException here, before build is ever reached.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * The return type is the interface, so the helper methods ending in 2 are reachable only
         * by casting to WebViewActivityComponentImpl.
         */
        public WebViewActivityComponent build() {
            // Throws IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each call returns a new component, so several components can wrap the same
            // AppComponent.
            return new WebViewActivityComponentImpl(appComponent);
        }
    }
}

/*
 * Builds a SearchActivityComponent on top of an AppComponent and uses it to fill the injectable
 * fields of the search screen's view models and fragments. A caller goes through builder(), then
 * setAppComponent, then build(), and then calls one of the inject methods with an object that
 * already exists. Each inject method hands that object to a matching populate method. The populate
 * method pulls each dependency from the stored AppComponent, null-checks it and writes it through
 * a static MembersInjector helper. Nothing is cached in this class, so every inject call asks the
 * AppComponent again for every dependency. Whether those calls return shared instances is decided
 * by the AppComponent.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.search.BaseSearchViewModel_MembersInjector;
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
 * Holds the builder entry point and the two nested classes and has no instance members. Both
 * nested constructors are private, so from outside a component can only be obtained through
 * builder().build().
 */
public final class DaggerSearchActivityComponent {
    /**
     * Returns a fresh Builder on each call with appComponent unset, so build() fails until
     * setAppComponent has been called on that same Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Component implementation bound to one AppComponent for its whole lifetime. The field is
     * final and set only in the private constructor, which Builder.build() calls after its null
     * check.
     */
    public static final class SearchActivityComponentImpl implements SearchActivityComponent {
        /**
         * Source of every dependency injected below. Builder.build() refuses a null value, so this
         * is non-null for the life of the object.
         */
        public final AppComponent appComponent;

        public final SearchActivityComponentImpl self = this;

        /**
         * Stores the argument without checking it, because the null check has already happened in
         * Builder.build() before this runs.
         */
        private SearchActivityComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        /**
         * Fills the 20 BaseViewModel fields first, then the single CompetitionsViewModel field,
         * and returns the same instance it was given. Each getter result passes through
         * checkNotNullFromComponent, which throws NullPointerException if the AppComponent returns
         * null. In that case injection stops part way and every later field in this method stays
         * unset.
         */
        public final CompetitionsViewModel populateCompetitionsViewModel(CompetitionsViewModel instance) {
            // The same 20-call BaseViewModel block, in the same order, opens each of the five
            // view-model populate methods in this class. The blocks are separate copies, so
            // changing one leaves the other four as they were.
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getYouboraRepository()));
            // Runs after the base block, and the competitions repository is the only dependency
            // this view model gets beyond BaseViewModel's.
            CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getCompetitionsRepository()));
            return instance;
        }

        /**
         * Same pattern as populateCompetitionsViewModel: the BaseViewModel block, then one field
         * set through BaseLiveEventsViewModel's injector. No LiveEventsViewModel-specific injector
         * is called, so 21 values are set in total.
         */
        public final LiveEventsViewModel populateLiveEventsViewModel(LiveEventsViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getYouboraRepository()));
            BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLiveEventsRepository()));
            return instance;
        }

        /**
         * A fragment rather than a view model, so none of the BaseViewModel calls appear. Only
         * four fields are set, all through LiveProgramDetailsFragment's own injector, using the
         * same AppComponent getters the view models use.
         */
        public final LiveProgramDetailsFragment populateLiveProgramDetailsFragment(LiveProgramDetailsFragment instance) {
            LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalPlayerManager()));
            LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            return instance;
        }

        /**
         * Fills the fields in two layers, the BaseViewModel block and then four BaseShowViewModel
         * fields, for 24 assignments in all. No NewShowViewModel-specific injector is called.
         */
        public final NewShowViewModel populateNewShowViewModel(NewShowViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getYouboraRepository()));
            // The downloads manager, resource provider, account data source and auth repository are fetched a second
            // time. These are the same appComponent calls used in the BaseViewModel block above.
            BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Runs the BaseViewModel block, then sets three BaseSearchViewModel fields. These are the
         * search repository plus the shared-preferences source and the analytics manager, the last
         * two taken again from the same getters the base block used.
         */
        public final SearchActivityViewModel populateSearchActivityViewModel(
                SearchActivityViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getYouboraRepository()));
            // The search-specific calls come after the base block, so once the method returns, the
            // fields of both layers are filled, or a NullPointerException has stopped the method
            // part way.
            BaseSearchViewModel_MembersInjector.injectSearchRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSearchRepository()));
            BaseSearchViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseSearchViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            return instance;
        }

        /**
         * Sets eight fields, all through SearchResultsFragment_MembersInjector, which assigns each
         * value straight to a field of the fragment. Among the populate methods in this class,
         * only this one asks the AppComponent for the series repository.
         */
        public final SearchResultsFragment populateSearchResultsFragment(SearchResultsFragment instance) {
            SearchResultsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalPlayerManager()));
            SearchResultsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            SearchResultsFragment_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            SearchResultsFragment_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSeriesRepository()));
            SearchResultsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            SearchResultsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            SearchResultsFragment_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            SearchResultsFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            return instance;
        }

        /**
         * Runs the BaseViewModel block, then sets three BaseSectionsViewModel fields.
         * getResumePlayRepository is called twice here, once for each layer's injector.
         * getCompetitionsRepository is the same getter that populateCompetitionsViewModel uses.
         */
        public final SectionsViewModel populateSectionsViewModel(SectionsViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPurchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getEntitlementRepository()));
            BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getExternalProductRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getLoginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getWatchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getClientConfigDataSource()));
            BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
            BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
            BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getShowRepository()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getRentalsRepository()));
            BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getYouboraRepository()));
            BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSectionsInteractor()));
            BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResumePlayRepository()));
            BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getCompetitionsRepository()));
            return instance;
        }

        @Override
        public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
            populateCompetitionsViewModel(competitionsViewModel);
        }

        @Override
        public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
            populateLiveEventsViewModel(liveEventsViewModel);
        }

        @Override
        public void injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment liveProgramDetailsFragment) {
            populateLiveProgramDetailsFragment(liveProgramDetailsFragment);
        }

        @Override
        public void injectNewShowViewModel(NewShowViewModel newShowViewModel) {
            populateNewShowViewModel(newShowViewModel);
        }

        /**
         * Nothing is injected into SearchActivity here. The body is empty, so the call returns
         * without touching the activity or the AppComponent.
         */
        @Override
        public void injectSearchActivity(SearchActivity searchActivity) {
        }

        /**
         * Reached from SearchActivityViewModel.inject after that method has cast its component
         * argument to SearchActivityComponent.
         */
        @Override
        public void injectSearchActivityViewModel(SearchActivityViewModel searchActivityViewModel) {
            populateSearchActivityViewModel(searchActivityViewModel);
        }

        /**
         * The interface calls this injectSearchResults while the populate method is named
         * populateSearchResultsFragment; both take a SearchResultsFragment.
         */
        @Override
        public void injectSearchResults(SearchResultsFragment searchResultsFragment) {
            populateSearchResultsFragment(searchResultsFragment);
        }

        @Override
        public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
            populateSectionsViewModel(sectionsViewModel);
        }
    }

    /**
     * Collects the one required input, an AppComponent. The field is public, so it can be assigned
     * without passing through setAppComponent's null check; build() still rejects a null value.
     */
    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Private, so outside this file a Builder can only be obtained through
         * DaggerSearchActivityComponent.builder().
         */
        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if appComponent is still null.
         * Otherwise every call returns a new SearchActivityComponentImpl, so building twice from
         * one Builder gives two components that share the same AppComponent.
         */
        public SearchActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new SearchActivityComponentImpl(this.appComponent);
        }

        /**
         * Throws NullPointerException at once on a null argument instead of waiting for build(). A
         * second call overwrites the earlier value, and returning this lets calls chain, as in
         * builder().setAppComponent(app).build().
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

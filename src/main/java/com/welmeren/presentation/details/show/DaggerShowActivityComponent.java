package com.welmeren.presentation.details.show;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerShowActivityComponent implements ShowActivityComponent {
    private final AppComponent appComponent;

    /**
     * Private, so instances only come from Builder.build, which has already rejected a missing
     * AppComponent.
     */
    private DaggerShowActivityComponent(AppComponent builder) {
        this.appComponent = builder;
    }

    public static DaggerShowActivityComponent.Builder builder() {
        return new DaggerShowActivityComponent.Builder();
    }

    /**
     * Each public inject delegates to a private helper that returns the same instance it was
     * given.
     */
    @Override
    public void inject(SectionsViewModel obj) {
        this.injectSectionsViewModel(obj);
    }

    @Override
    public void inject(LiveEventsViewModel obj) {
        this.injectLiveEventsViewModel(obj);
    }

    @Override
    public void inject(CompetitionsViewModel obj) {
        this.injectCompetitionsViewModel(obj);
    }

    @Override
    public void inject(ShowActivity obj) {
        this.injectShowActivity(obj);
    }

    @Override
    public void inject(ShowViewModel obj) {
        this.injectShowViewModel(obj);
    }

    /**
     * Injects nothing, so a DetailsInfoFragment gets no fields from this component.
     */
    @Override
    public void inject(DetailsInfoFragment obj) {
    }

    /**
     * Base-class members (BaseViewModel) are filled first, then BaseSectionsViewModel members.
     * Every value goes through checkNotNull, so an AppComponent method that returns null makes
     * injection throw NullPointerException with this message. Injection then stops partway, with
     * earlier fields already set.
     */
    private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(this.appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(this.appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(this.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(this.appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(this.appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(this.appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(this.appComponent.userSession(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(this.appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(instance, Preconditions.checkNotNull(this.appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNull(this.appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(this.appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastController(instance, Preconditions.checkNotNull(this.appComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        // sectionsDataSource was already passed to the BaseViewModel injector above. Here it is
        // fetched again from appComponent for the BaseSectionsViewModel member. Whether both calls
        // return the same object depends on how AppComponent scopes it.
        BaseSectionsViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(this.appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectFavouritesDataSource(instance, Preconditions.checkNotNull(this.appComponent.favouritesDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectWatchHistoryDataSource(instance, Preconditions.checkNotNull(this.appComponent.watchHistoryDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectRecommendationsDataSource(instance, Preconditions.checkNotNull(this.appComponent.recommendationsDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same base-class members as the other view models, in the same order, followed by the one
     * BaseLiveEventsViewModel member.
     */
    private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(this.appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(this.appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(this.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(this.appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(this.appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(this.appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(this.appComponent.userSession(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(this.appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(instance, Preconditions.checkNotNull(this.appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNull(this.appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(this.appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastController(instance, Preconditions.checkNotNull(this.appComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        BaseLiveEventsViewModel_MembersInjector.injectLiveEventsDataSource(instance, Preconditions.checkNotNull(this.appComponent.liveEventsDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same base-class members, then the competitions data source for CompetitionsViewModel. A null
     * from competitionsDataSource throws only after all base fields are set.
     */
    private CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel instance) {
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(this.appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(this.appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(this.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(this.appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(this.appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(this.appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(this.appComponent.userSession(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(this.appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(instance, Preconditions.checkNotNull(this.appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNull(this.appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(this.appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastController(instance, Preconditions.checkNotNull(this.appComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        CompetitionsViewModel_MembersInjector.injectCompetitionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.competitionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The activity receives only userSession and navigator. All other state comes through its view
     * model.
     */
    private ShowActivity injectShowActivity(ShowActivity instance) {
        ShowActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(this.appComponent.userSession(), "Cannot return null from a non-@Nullable component method"));
        ShowActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(this.appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injection runs from the most general class to the most specific: BaseViewModel, then
     * BaseShowViewModel, then ShowViewModel. Several dependencies are fetched and injected once
     * per level that declares a member for them: analytics, sharedPrefDataSource,
     * contentDataSource, apiService, showDataSource, episodesDataSource and appConfig.
     */
    private ShowViewModel injectShowViewModel(ShowViewModel instance) {
        BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(this.appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(this.appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(this.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(this.appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(this.appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(this.appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(this.appComponent.userSession(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(this.appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(instance, Preconditions.checkNotNull(this.appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNull(this.appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(this.appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(this.appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastController(instance, Preconditions.checkNotNull(this.appComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        // Members declared on BaseShowViewModel, injected only after every BaseViewModel member is
        // in place.
        BaseShowViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNull(this.appComponent.showDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectEpisodesDataSource(instance, Preconditions.checkNotNull(this.appComponent.episodesDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(this.appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectProgressDataSource(instance, Preconditions.checkNotNull(this.appComponent.progressDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseShowViewModel_MembersInjector.injectFavouritesDataSource(instance, Preconditions.checkNotNull(this.appComponent.favouritesDataSource(), "Cannot return null from a non-@Nullable component method"));
        // Members declared on ShowViewModel itself. These run last, so a null from
        // seasonsDataSource or playbackController throws after every base-class field has been
        // set.
        ShowViewModel_MembersInjector.injectEpisodesDataSource(instance, Preconditions.checkNotNull(this.appComponent.episodesDataSource(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectSeasonsDataSource(instance, Preconditions.checkNotNull(this.appComponent.seasonsDataSource(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNull(this.appComponent.showDataSource(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectContentDataSource(instance, Preconditions.checkNotNull(this.appComponent.contentDataSource(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectPlaybackController(instance, Preconditions.checkNotNull(this.appComponent.playbackController(), "Cannot return null from a non-@Nullable component method"));
        ShowViewModel_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(this.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the one required dependency, the AppComponent. The builder is reached only through
     * the static builder() method.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException. Calling it again replaces the
         * earlier value.
         */
        public DaggerShowActivityComponent.Builder setAppComponent(AppComponent builder) {
            this.appComponent = Preconditions.checkNotNull(builder);
            return this;
        }

        public ShowActivityComponent build() {
            // Throws IllegalStateException if setAppComponent was never called, so a component is
            // never built without its AppComponent.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerShowActivityComponent(this.appComponent);
        }
    }
}

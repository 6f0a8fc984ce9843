package com.welmeren.presentation.permissions;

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
 * Builds the component that serves the permissions screen and the view models and fragment
 * declared in PermissionsRequestActivityComponent. Every dependency comes from a single
 * AppComponent.
 */
public final class DaggerPermissionsRequestActivityComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if appComponent(...) was never called, so no component is built
     * without a source of dependencies.
     */
    public PermissionsRequestActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PermissionsRequestActivityComponentImpl(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds no state other than appComponent. Each injection asks appComponent for every dependency
   * again, so this class caches nothing. Whether instances are shared depends only on what
   * appComponent returns.
   */
  public static final class PermissionsRequestActivityComponentImpl implements PermissionsRequestActivityComponent {
    public final AppComponent appComponent;
    public final PermissionsRequestActivityComponentImpl self;

    private PermissionsRequestActivityComponentImpl(AppComponent appComponentParam) {
      this.self = this;
      this.appComponent = appComponentParam;
    }

    /**
     * The same twenty BaseViewModel members are set, in the same order, in every view-model method
     * below. A member added to that base block has to be added to each of these methods.
     */
    public final PermissionsViewModel injectPermissionsViewModel(PermissionsViewModel instance) {
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
      BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()));
      BaseViewModel_MembersInjector.injectNetworkStateProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.networkStateProvider()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseViewModel_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
      BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.configDataSource()));
      BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.authDataSource()));
      BaseViewModel_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
      BaseViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseViewModel_MembersInjector.injectPaymentsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.paymentsDataSource()));
      BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsDataSource()));
      BaseViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
      BaseViewModel_MembersInjector.injectSubscriptionDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.subscriptionDataSource()));
      BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.errorHandler()));
      BaseViewModel_MembersInjector.injectLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.lifecycleTracker()));
      return instance;
    }

    /**
     * Does nothing: the activity receives no members from this component.
     */
    @Override
    public void injectPermissionsRequestActivity(PermissionsRequestActivity activity) {
    }

    /**
     * This and the following interface methods pass the instance to the matching inject method and
     * drop the return value. The instance itself is filled in place.
     */
    @Override
    public void injectLiveEvents(LiveEventsViewModel liveEventsViewModel) {
      injectLiveEventsViewModel(liveEventsViewModel);
    }

    @Override
    public void injectPermissions(PermissionsViewModel permissionsViewModel) {
      injectPermissionsViewModel(permissionsViewModel);
    }

    @Override
    public void injectCompetitions(CompetitionsViewModel competitionsViewModel) {
      injectCompetitionsViewModel(competitionsViewModel);
    }

    @Override
    public void injectLiveProgramDetails(LiveProgramDetailsFragment liveProgramDetailsFragment) {
      injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
    }

    @Override
    public void injectSections(SectionsViewModel sectionsViewModel) {
      injectSectionsViewModel(sectionsViewModel);
    }

    @Override
    public void injectNewShow(NewShowViewModel newShowViewModel) {
      injectNewShowViewModel(newShowViewModel);
    }

    /**
     * Sets the base members first, then the live-events data source through the
     * BaseLiveEventsViewModel injector.
     */
    public final LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
      BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()));
      BaseViewModel_MembersInjector.injectNetworkStateProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.networkStateProvider()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseViewModel_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
      BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.configDataSource()));
      BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.authDataSource()));
      BaseViewModel_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
      BaseViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseViewModel_MembersInjector.injectPaymentsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.paymentsDataSource()));
      BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsDataSource()));
      BaseViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
      BaseViewModel_MembersInjector.injectSubscriptionDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.subscriptionDataSource()));
      BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.errorHandler()));
      BaseViewModel_MembersInjector.injectLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.lifecycleTracker()));
      BaseLiveEventsViewModel_MembersInjector.injectLiveEventsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.liveEventsDataSource()));
      return instance;
    }

    /**
     * Sets the base members, then the sections data source through CompetitionsViewModel's own
     * injector.
     */
    public final CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel instance) {
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
      BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()));
      BaseViewModel_MembersInjector.injectNetworkStateProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.networkStateProvider()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseViewModel_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
      BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.configDataSource()));
      BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.authDataSource()));
      BaseViewModel_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
      BaseViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseViewModel_MembersInjector.injectPaymentsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.paymentsDataSource()));
      BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsDataSource()));
      BaseViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
      BaseViewModel_MembersInjector.injectSubscriptionDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.subscriptionDataSource()));
      BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.errorHandler()));
      BaseViewModel_MembersInjector.injectLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.lifecycleTracker()));
      CompetitionsViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsDataSource()));
      return instance;
    }

    /**
     * Gets only these four members and none of the BaseViewModel block. apiService,
     * featureFlagDataSource and accountDataSource come from the same appComponent methods the view
     * models use.
     */
    public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
        LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragment_MembersInjector.injectCastManager(instance, Preconditions.checkNotNullFromComponent(appComponent.castManager()));
      LiveProgramDetailsFragment_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      return instance;
    }

    /**
     * Sets the base members, then the tile mapper and the localisation and sections sources.
     * localisationDataSource is passed twice, first through the BaseViewModel injector and then
     * through the BaseSectionsViewModel one.
     */
    public final SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
      BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()));
      BaseViewModel_MembersInjector.injectNetworkStateProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.networkStateProvider()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseViewModel_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
      BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.configDataSource()));
      BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.authDataSource()));
      BaseViewModel_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
      BaseViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseViewModel_MembersInjector.injectPaymentsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.paymentsDataSource()));
      BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsDataSource()));
      BaseViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
      BaseViewModel_MembersInjector.injectSubscriptionDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.subscriptionDataSource()));
      BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.errorHandler()));
      BaseViewModel_MembersInjector.injectLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.lifecycleTracker()));
      BaseSectionsViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNullFromComponent(appComponent.tileMapper()));
      BaseSectionsViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseSectionsViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.sectionsDataSource()));
      return instance;
    }

    /**
     * The show data, feature flag, account and playback sources are each passed twice: first
     * through the BaseViewModel injector, then again through the BaseShowViewModel one. Both calls
     * read the same appComponent method, so any change to a source has to cover both.
     */
    public final NewShowViewModel injectNewShowViewModel(NewShowViewModel instance) {
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
      BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.schedulerProvider()));
      BaseViewModel_MembersInjector.injectNetworkStateProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.networkStateProvider()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseViewModel_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferences()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsManager()));
      BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.configDataSource()));
      BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
      BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.authDataSource()));
      BaseViewModel_MembersInjector.injectDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appComponent.deviceInfo()));
      BaseViewModel_MembersInjector.injectLocalisationDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.localisationDataSource()));
      BaseViewModel_MembersInjector.injectPaymentsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.paymentsDataSource()));
      BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.downloadsDataSource()));
      BaseViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.watchlistDataSource()));
      BaseViewModel_MembersInjector.injectSubscriptionDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.subscriptionDataSource()));
      BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.errorHandler()));
      BaseViewModel_MembersInjector.injectLifecycleTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.lifecycleTracker()));
      BaseShowViewModel_MembersInjector.injectShowDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.showDataSource()));
      BaseShowViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.featureFlagDataSource()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.accountDataSource()));
      BaseShowViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.playbackDataSource()));
      return instance;
    }
  }
}

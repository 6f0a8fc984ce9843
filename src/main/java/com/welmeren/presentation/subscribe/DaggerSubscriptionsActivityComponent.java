package com.welmeren.presentation.subscribe;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Component for view models that holds no bindings of its own. Each inject call asks appComponent
 * again for every dependency, so a view model gets the same objects as another one only if
 * appComponent returns the same ones.
 */
public final class DaggerSubscriptionsActivityComponent implements SubscriptionsActivityComponent {
  private final AppComponent appComponent;

  /**
   * Only reached through Builder.build, which has already rejected a missing AppComponent.
   */
  private DaggerSubscriptionsActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each inject overload sets the target's fields in place. The helper's return value is
   * discarded.
   */
  @Override
  public void inject(SectionsViewModel target) {
    injectSectionsViewModel(target);
  }

  @Override
  public void inject(LiveEventsViewModel target) {
    injectLiveEventsViewModel(target);
  }

  @Override
  public void inject(CompetitionsViewModel target) {
    injectCompetitionsViewModel(target);
  }

  @Override
  public void inject(SubscriptionsViewModel target) {
    injectSubscriptionsViewModel(target);
  }

  /**
   * Base view model fields are set first, then the sections-specific ones. Every provision goes
   * through checkNotNull, so a null from appComponent throws a NullPointerException with this
   * message during injection instead of leaving a field null.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNull(appComponent.configDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNull(appComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCastManager(instance, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNull(appComponent.playbackDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNotificationDataSource(instance, Preconditions.checkNotNull(appComponent.notificationDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectSectionsDataSource(instance, Preconditions.checkNotNull(appComponent.sectionsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectTilesDataSource(instance, Preconditions.checkNotNull(appComponent.tilesDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectSearchDataSource(instance, Preconditions.checkNotNull(appComponent.searchDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectScheduleDataSource(instance, Preconditions.checkNotNull(appComponent.scheduleDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the shared base fields, then adds only the live events data source.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNull(appComponent.configDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNull(appComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCastManager(instance, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNull(appComponent.playbackDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNotificationDataSource(instance, Preconditions.checkNotNull(appComponent.notificationDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsDataSource(instance, Preconditions.checkNotNull(appComponent.liveEventsDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the shared base fields, then adds only the competitions data source.
   */
  private CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel instance) {
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNull(appComponent.configDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNull(appComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCastManager(instance, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNull(appComponent.playbackDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNotificationDataSource(instance, Preconditions.checkNotNull(appComponent.notificationDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    CompetitionsViewModel_MembersInjector.injectCompetitionsDataSource(instance, Preconditions.checkNotNull(appComponent.competitionsDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the shared base fields, then adds the auth data source a second time for the
   * BaseSubscriptionsViewModel field.
   */
  private SubscriptionsViewModel injectSubscriptionsViewModel(SubscriptionsViewModel instance) {
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigDataSource(instance, Preconditions.checkNotNull(appComponent.configDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsDataSource(instance, Preconditions.checkNotNull(appComponent.entitlementsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsDataSource(instance, Preconditions.checkNotNull(appComponent.downloadsDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectApplicationContext(instance, Preconditions.checkNotNull(appComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCastManager(instance, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackDataSource(instance, Preconditions.checkNotNull(appComponent.playbackDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNotificationDataSource(instance, Preconditions.checkNotNull(appComponent.notificationDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseSubscriptionsViewModel_MembersInjector.injectAuthDataSource(instance, Preconditions.checkNotNull(appComponent.authDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builder with one required input. setAppComponent must be called before build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws here, at the call, rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SubscriptionsActivityComponent build() {
      // Throws IllegalStateException when setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSubscriptionsActivityComponent(appComponent);
    }
  }
}

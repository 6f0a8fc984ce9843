/*
 * Supplies dependencies to the series screen's view models by copying objects from a parent
 * AppComponent into their fields. Instances are built through Builder, which requires an
 * AppComponent. Each public inject method forwards to a private helper that calls the member
 * injectors in a fixed order: the BaseViewModel fields first, then the fields of the view model's
 * own base or class. Every value passes a non-null check, so a null from AppComponent stops
 * injection with a NullPointerException. Apart from the AppComponent, the component holds no state
 * and creates no objects itself.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.series.BaseSeriesViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerSeriesActivityComponent implements SeriesActivityComponent {
  /**
   * The only source of dependencies. Each injected value is fetched from it when an inject method
   * runs, not cached here, so two injections read AppComponent afresh.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * argument was set.
   */
  private DaggerSeriesActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;

  }

  /**
   * Entry point for creating the component: call setAppComponent on the result, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty, so a SeriesActivity passed here keeps its fields as they are.
   */
  @Override
  public void injectSeriesActivity(SeriesActivity activity) {
  }

  @Override
  public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
    // The helper's return value is dropped; the view model is changed in place, so callers keep
    // using the object they passed in.
    injectSectionsViewModel2(sectionsViewModel);

  }

  @Override
  public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
    // Same pattern: the view model's fields are filled in place, and the helper's return value is
    // ignored.
    injectLiveEventsViewModel2(liveEventsViewModel);

  }

  @Override
  public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
    // Forwards to the helper that fills the base fields plus the competitions repository.
    injectCompetitionsViewModel2(competitionsViewModel);

  }

  @Override
  public void injectSeriesViewModel(SeriesViewModel seriesViewModel) {
    // Forwards to the helper that fills the base fields plus the six series base fields.
    injectSeriesViewModel2(seriesViewModel);

  }

  /**
   * Sets eighteen BaseViewModel fields, then five BaseSectionsViewModel fields. Base fields go
   * first, so the subclass injector writes after its parent's fields are already in place.
   */
  private SectionsViewModel injectSectionsViewModel2(SectionsViewModel instance) {
    // checkNotNull throws NullPointerException with this message if the provision method returns
    // null. Lines already run keep their effect, so a failure partway leaves the view model partly
    // injected.
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagProvider(instance, Preconditions.checkNotNull(appComponent.featureFlagProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSubscriptionRepository(instance, Preconditions.checkNotNull(appComponent.subscriptionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLocationRepository(instance, Preconditions.checkNotNull(appComponent.locationRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsRepository(instance, Preconditions.checkNotNull(appComponent.entitlementsRepository(), "Cannot return null from a non-@Nullable component method"));
    // tileMapper() is called here for the BaseViewModel field and again below for the sections
    // base field. Whether both calls return the same object depends on how AppComponent provides
    // it.
    BaseViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackPositionRepository(instance, Preconditions.checkNotNull(appComponent.playbackPositionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectUserPreferencesRepository(instance, Preconditions.checkNotNull(appComponent.userPreferencesRepository(), "Cannot return null from a non-@Nullable component method"));
    // From here on the fields belong to the sections base class: tile mapper, sections, page, menu
    // and promotions.
    BaseSectionsViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectPageRepository(instance, Preconditions.checkNotNull(appComponent.pageRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectMenuRepository(instance, Preconditions.checkNotNull(appComponent.menuRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectPromotionsRepository(instance, Preconditions.checkNotNull(appComponent.promotionsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Returns the same object it was given, unchanged in identity.
    return instance;
  }

  /**
   * Fills the same eighteen BaseViewModel fields as the sections helper, in the same order, then
   * one live-events field.
   */
  private LiveEventsViewModel injectLiveEventsViewModel2(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagProvider(instance, Preconditions.checkNotNull(appComponent.featureFlagProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSubscriptionRepository(instance, Preconditions.checkNotNull(appComponent.subscriptionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLocationRepository(instance, Preconditions.checkNotNull(appComponent.locationRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsRepository(instance, Preconditions.checkNotNull(appComponent.entitlementsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackPositionRepository(instance, Preconditions.checkNotNull(appComponent.playbackPositionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectUserPreferencesRepository(instance, Preconditions.checkNotNull(appComponent.userPreferencesRepository(), "Cannot return null from a non-@Nullable component method"));
    // The only field specific to live events: the repository the live-events base class reads its
    // data from.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the eighteen BaseViewModel fields, then one field through the competitions view model's
   * own injector rather than a shared base injector.
   */
  private CompetitionsViewModel injectCompetitionsViewModel2(CompetitionsViewModel instance) {
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagProvider(instance, Preconditions.checkNotNull(appComponent.featureFlagProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSubscriptionRepository(instance, Preconditions.checkNotNull(appComponent.subscriptionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLocationRepository(instance, Preconditions.checkNotNull(appComponent.locationRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsRepository(instance, Preconditions.checkNotNull(appComponent.entitlementsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackPositionRepository(instance, Preconditions.checkNotNull(appComponent.playbackPositionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectUserPreferencesRepository(instance, Preconditions.checkNotNull(appComponent.userPreferencesRepository(), "Cannot return null from a non-@Nullable component method"));
    // Written last, so the base fields are already set by the time the competitions repository is
    // injected.
    CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNull(appComponent.competitionsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the eighteen BaseViewModel fields, then six BaseSeriesViewModel fields, for twenty-four
   * writes in all.
   */
  private SeriesViewModel injectSeriesViewModel2(SeriesViewModel instance) {
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagProvider(instance, Preconditions.checkNotNull(appComponent.featureFlagProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSubscriptionRepository(instance, Preconditions.checkNotNull(appComponent.subscriptionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDeviceInfoProvider(instance, Preconditions.checkNotNull(appComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLocationRepository(instance, Preconditions.checkNotNull(appComponent.locationRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementsRepository(instance, Preconditions.checkNotNull(appComponent.entitlementsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectTileMapper(instance, Preconditions.checkNotNull(appComponent.tileMapper(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectPlaybackPositionRepository(instance, Preconditions.checkNotNull(appComponent.playbackPositionRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectUserPreferencesRepository(instance, Preconditions.checkNotNull(appComponent.userPreferencesRepository(), "Cannot return null from a non-@Nullable component method"));
    // The series base class fields start here: series, episode and stream repositories, then
    // shared prefs, downloads and bookmarks.
    BaseSeriesViewModel_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNull(appComponent.seriesRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectEpisodeRepository(instance, Preconditions.checkNotNull(appComponent.episodeRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
    // sharedPrefDataSource is fetched a second time, and downloadsRepository on the next line, for
    // the series base class's own fields. These are separate from the BaseViewModel fields of the
    // same type set above.
    BaseSeriesViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectBookmarkRepository(instance, Preconditions.checkNotNull(appComponent.bookmarkRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the AppComponent before the component exists. It is a static nested class, so it
   * needs no outer instance.
   */
  public static final class Builder {
    /**
     * Stays null until setAppComponent runs; build checks it.
     */
    private AppComponent appComponent;

    /**
     * Private, so the static builder() method is the only way to get a Builder.
     */
    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, instead of letting build fail later.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returns the builder itself so the calls can be chained.
      return this;
    }

    public SeriesActivityComponent build() {
      // Throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each call creates a new component that shares the same AppComponent.
      return new DaggerSeriesActivityComponent(appComponent);
    }
  }
}

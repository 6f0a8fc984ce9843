/*
 * Builds the player screen's injection component. A Builder takes the application-wide
 * AppComponent, and build() wraps it in ExoPlayerActivityComponentImpl. Each inject method passes
 * its target to a populate method. That method pulls each dependency from appComponent, checks it
 * for null, and writes it through the MembersInjector helpers: the Base…_MembersInjector helpers
 * run before the target's own helper where it has both. Nothing is created or cached here; every
 * injection asks appComponent again, so object lifetimes are decided there.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel_MembersInjector;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment_MembersInjector;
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
 * Holds no state and is never instantiated; newBuilder() is the only way in.
 */
public final class DaggerExoPlayerActivityComponent {

  /**
   * Creates a builder for the {@link ExoPlayerActivityComponent}.
   *
   * @return the component builder
   */
  public static Builder newBuilder() {
    // Each call returns a fresh Builder with no AppComponent set, so builders are never shared.
    return new Builder();
  }

  /**
   * The built component. Every populate method is public and returns its argument, while the
   * inject overrides call them and drop the result, so either kind can fill an object that already
   * exists.
   */
  public static final class ExoPlayerActivityComponentImpl implements ExoPlayerActivityComponent {

    /**
     * The source of every dependency handed out. It is set once in the constructor and never
     * replaced.
     */
    public final AppComponent appComponent;

    /**
     * A reference to this same component, fixed at construction.
     */
    public final ExoPlayerActivityComponentImpl self = this;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that the
     * AppComponent is set.
     */
    private ExoPlayerActivityComponentImpl(AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    /**
     * Fills a CompetitionsViewModel with twenty BaseViewModel dependencies, then its competitions
     * repository.
     */
    public final CompetitionsViewModel populateCompetitionsViewModel(CompetitionsViewModel instance) {
      // checkNotNullFromComponent throws a NullPointerException when the getter returns null, so a
      // missing binding fails during injection rather than later in the view model. If that
      // happens partway through, the fields written before it stay set and the rest stay unset.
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
      // The only dependency beyond the BaseViewModel block. It is written last, once the block is
      // done.
      CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Hook for the component contract. The returned instance is discarded because the caller
     * already holds it.
     */
    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
      populateCompetitionsViewModel(competitionsViewModel);
    }

    /**
     * The same twenty BaseViewModel dependencies, in the same order as the other view models,
     * followed by one live events value.
     */
    public final LiveEventsViewModel populateLiveEventsViewModel(LiveEventsViewModel instance) {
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
      // The live events repository goes through BaseLiveEventsViewModel_MembersInjector, after the
      // base block.
      BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
      return instance;
    }

    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
      populateLiveEventsViewModel(liveEventsViewModel);
    }

    /**
     * A fragment rather than a view model, so the BaseViewModel block does not apply. It gets four
     * values, all through its own injector.
     */
    public final LiveProgramDetailsFragment populateLiveProgramDetailsFragment(
        LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      return instance;
    }

    /**
     * Delegates to the populate method and drops the returned fragment.
     */
    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment liveProgramFragment) {
      populateLiveProgramDetailsFragment(liveProgramFragment);
    }

    /**
     * The BaseViewModel block, then six player values through
     * BaseExoPlayerFragmentViewModel_MembersInjector.
     */
    public final ExoPlayerFragmentViewModel populateExoPlayerFragmentViewModel(
        ExoPlayerFragmentViewModel instance) {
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
      // The exo player manager from appComponent fills the player manager slot; the fragment below
      // receives the same provision.
      BaseExoPlayerFragmentViewModel_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExoPlayerManager()));
      // Feature flags, the resource provider, the sections repository and the stream repository
      // were already passed to the BaseViewModel injector above. These calls fetch each from
      // appComponent a second time for the player injector.
      BaseExoPlayerFragmentViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      BaseExoPlayerFragmentViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseExoPlayerFragmentViewModel_MembersInjector.injectHeartBeatRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getHeartBeatRepository()));
      BaseExoPlayerFragmentViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
      BaseExoPlayerFragmentViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
      return instance;
    }

    /**
     * ExoPlayerFragmentViewModel.inject reaches this method by casting its SSActivityComponent to
     * ExoPlayerActivityComponent, so that cast only succeeds when the hosting activity was given
     * this component.
     */
    @Override
    public void injectExoPlayerFragmentViewModel(ExoPlayerFragmentViewModel exoPlayerFragmentModel) {
      populateExoPlayerFragmentViewModel(exoPlayerFragmentModel);
    }

    /**
     * Fills the player fragment in two passes: six values through
     * BaseExoPlayerFragment_MembersInjector, then six through ExoPlayerFragment_MembersInjector.
     */
    public final ExoPlayerFragment populateExoPlayerFragment(ExoPlayerFragment instance) {
      // The exo player manager, analytics manager and account data source appear only in this
      // first pass.
      BaseExoPlayerFragment_MembersInjector.injectExoPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExoPlayerManager()));
      BaseExoPlayerFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      BaseExoPlayerFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseExoPlayerFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      BaseExoPlayerFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseExoPlayerFragment_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
      // ExoPlayerFragment_MembersInjector stores these six in userSession, resourceProvider,
      // navigator, mediaRepository, analyticsHelper and configRepository, in that order. Feature
      // flags, the resource provider and the Youbora repository are each fetched twice, once per
      // pass.
      ExoPlayerFragment_MembersInjector.setFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      ExoPlayerFragment_MembersInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      ExoPlayerFragment_MembersInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      ExoPlayerFragment_MembersInjector.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
      ExoPlayerFragment_MembersInjector.setSystemServiceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSystemServiceProvider()));
      ExoPlayerFragment_MembersInjector.setYouboraRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
      return instance;
    }

    /**
     * Delegates to the populate method and drops the returned fragment.
     */
    @Override
    public void injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
      populateExoPlayerFragment(exoPlayerFragment);
    }

    /**
     * The BaseViewModel block, then four values for BaseShowViewModel.
     */
    public final NewShowViewModel populateNewShowViewModel(NewShowViewModel instance) {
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
      // The downloads manager, resource provider, account data source and auth repository were all
      // given to the BaseViewModel injector above too. Each is fetched from appComponent again
      // here.
      BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      return instance;
    }

    /**
     * Delegates to the populate method and drops the returned view model.
     */
    @Override
    public void injectNewShowViewModel(NewShowViewModel newShowViewModel) {
      populateNewShowViewModel(newShowViewModel);
    }

    /**
     * The BaseViewModel block, then three values for BaseSectionsViewModel.
     */
    public final SectionsViewModel populateSectionsViewModel(SectionsViewModel instance) {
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
      // The sections interactor is unique to this view model. The resume-play repository below is
      // requested a second time after the base block.
      BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
      BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Delegates to the populate method and drops the returned view model.
     */
    @Override
    public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
      populateSectionsViewModel(sectionsViewModel);
    }

    /**
     * The activity itself needs only feature flags and shared preferences, both written by
     * ExoPlayerActivity_MembersInjector.
     */
    public final ExoPlayerActivity populateExoPlayerActivity(ExoPlayerActivity instance) {
      ExoPlayerActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      ExoPlayerActivity_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      return instance;
    }

    /**
     * Implements ExoPlayerActivityComponent.injectExoPlayerActivity by delegating and dropping the
     * result.
     */
    @Override
    public void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity) {
      populateExoPlayerActivity(exoPlayerActivity);
    }
  }

  /**
   * The builder for the {@link ExoPlayerActivityComponent}.
   */
  public static final class Builder {
    /**
     * Null until setAppComponent is called; build() refuses to run while it is still null.
     */
    public AppComponent appComponent;

    /**
     * Private, so builders come only from newBuilder().
     */
    private Builder() {
    }

    /**
     * Sets the {@link AppComponent}.
     *
     * @param appComponent the {@link AppComponent} instance
     * @return this {@code Builder} object
     */
    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException at once for a null argument, so null is never
      // stored. A second call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link ExoPlayerActivityComponent} built from the components and modules set in the builder.
     *
     * @return the built component
     */
    public ExoPlayerActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException if setAppComponent was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each call makes a new component around the same AppComponent, so repeated builds share
      // their dependency source but nothing else.
      return new ExoPlayerActivityComponentImpl(appComponent);
    }
  }
}

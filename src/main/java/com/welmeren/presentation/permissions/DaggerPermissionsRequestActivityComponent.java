/*
 * Fills the injected fields of a set of view models and a fragment from an AppComponent. A Builder
 * must receive the AppComponent before build(); the resulting
 * PermissionsRequestActivityComponentImpl keeps it. For every target except the activity, each
 * inject call asks the AppComponent for each dependency again, checks the value is not null and
 * hands it to the matching members injector. Fields of BaseViewModel are set first, then those of
 * the more specific class. This component caches no values, so repeated injections repeat every
 * getter call.
 */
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

public final class DaggerPermissionsRequestActivityComponent {
  /**
   * Each call returns a new, empty Builder; the AppComponent must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, the AppComponent, and can be reached only through
   * builder() because its constructor is private.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() rejects a builder whose field is still
     * null.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when appComponent(...) was never called. Otherwise it
     * creates a new component around the stored AppComponent, so calling it twice gives two
     * components sharing the same AppComponent.
     */
    public PermissionsRequestActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PermissionsRequestActivityComponentImpl(appComponent);
    }

    /**
     * Rejects null at once with NullPointerException rather than deferring the failure to build().
     * A second call replaces the earlier value, and the builder is returned so calls can be
     * chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Implements every inject method of PermissionsRequestActivityComponent. Each override forwards
   * to a private-style helper that performs the field assignments for that target type. All
   * dependencies come from the appComponent passed at construction.
   */
  public static final class PermissionsRequestActivityComponentImpl implements PermissionsRequestActivityComponent {
    /**
     * Source of every dependency this component hands out; set once in the constructor and never
     * replaced.
     */
    public final AppComponent appComponent;
    public final PermissionsRequestActivityComponentImpl self;

    /**
     * Reached only from Builder.build(), which has already checked that the parameter is not null.
     */
    private PermissionsRequestActivityComponentImpl(AppComponent appComponentParam) {
      this.self = this;
      this.appComponent = appComponentParam;
    }

    /**
     * Sets the 20 fields PermissionsViewModel inherits from BaseViewModel, in a fixed order, and
     * returns the same instance. checkNotNullFromComponent throws NullPointerException if any
     * getter returns null. Assignments made before that failure stay on the instance, leaving it
     * partly injected.
     */
    public final PermissionsViewModel injectPermissionsViewModel(PermissionsViewModel instance) {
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
      // Returning the instance lets the caller chain calls; injectPermissions ignores the result.
      return instance;
    }

    /**
     * Does nothing, so the activity receives no fields from this component; calling it only
     * satisfies the interface.
     */
    @Override
    public void injectPermissionsRequestActivity(PermissionsRequestActivity activity) {
    }

    /**
     * Forwards to injectLiveEventsViewModel2, which sets the base fields and the live events
     * repository.
     */
    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
      injectLiveEventsViewModel2(liveEventsViewModel);
    }

    /**
     * Forwards to injectPermissionsViewModel, which sets only the BaseViewModel fields; the
     * returned instance is discarded.
     */
    @Override
    public void injectPermissions(PermissionsViewModel permissionsViewModel) {
      injectPermissionsViewModel(permissionsViewModel);
    }

    /**
     * Forwards to injectCompetitionsViewModel2, which adds the competitions repository after the
     * base fields.
     */
    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
      injectCompetitionsViewModel2(competitionsViewModel);
    }

    /**
     * Forwards to injectLiveProgramDetailsFragment2, which sets only the fragment's own four
     * fields.
     */
    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment liveProgramDetailsFragment) {
      injectLiveProgramDetailsFragment2(liveProgramDetailsFragment);
    }

    /**
     * Forwards to injectSectionsViewModel2, which adds three section-related fields after the base
     * fields.
     */
    @Override
    public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
      injectSectionsViewModel2(sectionsViewModel);
    }

    /**
     * Forwards to injectNewShowViewModel2, which adds four show-related fields after the base
     * fields.
     */
    @Override
    public void injectNewShowViewModel(NewShowViewModel newShowViewModel) {
      injectNewShowViewModel2(newShowViewModel);
    }

    /**
     * Sets the same 20 BaseViewModel fields as injectPermissionsViewModel, then the one field from
     * BaseLiveEventsViewModel. The base fields go first, matching the order used by every view
     * model helper here.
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
      // This is the only place the live events repository is requested; a null result throws after
      // all base fields have already been set.
      BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
      return instance;
    }

    /**
     * Repeats the 20 BaseViewModel assignments, then sets the one field CompetitionsViewModel
     * declares itself.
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
      // The competitions repository is also requested by injectSectionsViewModel2. Each call asks
      // the AppComponent again, so whether both receive one shared object depends on the
      // AppComponent's getter.
      CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Uses only LiveProgramDetailsFragment_MembersInjector, so the fragment gets just the player
     * manager, feature flags, resource provider and account data source. It receives none of the
     * BaseViewModel fields.
     */
    public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment2(
        LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      return instance;
    }

    /**
     * Sets the 20 BaseViewModel fields, then three fields through
     * BaseSectionsViewModel_MembersInjector. The same null check applies to every value.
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
      // The sections interactor is requested only here; the other two values in this group are
      // also used elsewhere in this component.
      BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
      // The resume play repository is fetched a second time here, because BaseViewModel and
      // BaseSectionsViewModel each have their own injection point for it. getResumePlayRepository
      // therefore runs twice for one SectionsViewModel.
      BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Sets the 20 BaseViewModel fields, then four fields through
     * BaseShowViewModel_MembersInjector, and returns the same instance.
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
      // Downloads manager, resource provider, account data source and auth repository were already
      // set through BaseViewModel_MembersInjector above. Each is requested from the AppComponent a
      // second time for the BaseShowViewModel injection points, so each of those four getters runs
      // twice per NewShowViewModel.
      BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      return instance;
    }
  }
}

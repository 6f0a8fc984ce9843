/*
 * Assembles a dependency component around an AppComponent and fills fields of fragments and view
 * models from it. Builder.setAppComponent must run before build, which wraps the AppComponent in
 * BirthdaysFragmentComponentImpl. Each public inject method delegates to a typed helper. That
 * helper reads every dependency from an AppComponent getter, checks it is not null and passes it
 * to a static MembersInjector setter; view model helpers set the BaseViewModel fields first and
 * the type-specific fields after. Nothing is cached, so each injection asks the AppComponent
 * again.
 */
package com.welmeren.presentation.details.birthday;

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

public final class DaggerBirthdaysFragmentComponent {
  /**
   * The returned Builder has no AppComponent yet, so build fails until setAppComponent has been
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the AppComponent, and every dependency comes from its getters on each inject call.
   * Whether two injections share an object is therefore decided by the AppComponent.
   */
  public static final class BirthdaysFragmentComponentImpl implements BirthdaysFragmentComponent {
    /**
     * Set once in the constructor and read by every inject helper below.
     */
    public final AppComponent appComponent;

    public final BirthdaysFragmentComponentImpl self = this;

    /**
     * Private, so instances come only from Builder.build, which has already checked that the
     * AppComponent is set.
     */
    private BirthdaysFragmentComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }


    /**
     * Sets the only field BirthdaysHomeFragment receives here, its ResourceProvider; the helper's
     * returned instance is discarded.
     */
    @Override
    public void inject(BirthdaysHomeFragment fragment) {
      injectBirthdaysHomeFragment(fragment);
    }

    /**
     * Interface entry that forwards to injectLiveEventsViewModel3; the returned instance is
     * discarded because the fields are set in place.
     */
    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel viewModel) {
      injectLiveEventsViewModel3(viewModel);
    }

    /**
     * Forwards to injectSectionsViewModel3, which fills the object passed in rather than building
     * a new one.
     */
    @Override
    public void injectSectionsViewModel(SectionsViewModel viewModel) {
      injectSectionsViewModel3(viewModel);
    }

    /**
     * Forwards to injectCompetitionsViewModel3; the viewModel argument is the object that ends up
     * with its fields set.
     */
    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel viewModel) {
      injectCompetitionsViewModel3(viewModel);
    }

    /**
     * Forwards to injectNewShowViewModel3 and ignores its return value.
     */
    @Override
    public void injectNewShowViewModel(NewShowViewModel viewModel) {
      injectNewShowViewModel3(viewModel);
    }

    /**
     * Forwards to injectLiveProgramDetailsFragment3, which writes four fields into the given
     * fragment.
     */
    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment fragment) {
      injectLiveProgramDetailsFragment3(fragment);
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException if getResourceProvider returns null,
     * so this path never stores a null provider. The same instance it was given is returned.
     */
    public final BirthdaysHomeFragment injectBirthdaysHomeFragment(BirthdaysHomeFragment instance) {
      BirthdaysHomeFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      return instance;
    }

    /**
     * Sets twenty BaseViewModel fields, then one through BaseLiveEventsViewModel_MembersInjector.
     * Each value is fetched and null-checked just before its setter, so a null from a later getter
     * throws after the earlier fields are already set.
     */
    public final LiveEventsViewModel injectLiveEventsViewModel3(LiveEventsViewModel instance) {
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
      // Set last, after all twenty BaseViewModel fields.
      BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
      return instance;
    }

    /**
     * Sets the same twenty BaseViewModel fields as the other view model helpers, followed by three
     * through BaseSectionsViewModel_MembersInjector.
     */
    public final SectionsViewModel injectSectionsViewModel3(SectionsViewModel instance) {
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
      BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
      // ResumePlayRepository is read from the AppComponent a second time and stored through a
      // second injector, so two fields hold results of the same getter. Whether they are the same
      // object depends on how the AppComponent provides it.
      BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Sets the twenty BaseViewModel fields, then a single CompetitionsViewModel field.
     */
    public final CompetitionsViewModel injectCompetitionsViewModel3(CompetitionsViewModel instance) {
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
      // The only field set here beyond the twenty base ones, again taken from
      // getCompetitionsRepository.
      CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      return instance;
    }

    /**
     * Sets twenty BaseViewModel fields, then four through BaseShowViewModel_MembersInjector.
     */
    public final NewShowViewModel injectNewShowViewModel3(NewShowViewModel instance) {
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
      // All four values set through BaseShowViewModel_MembersInjector repeat getters already used
      // above: SsDownloadsManager, ResourceProvider, AccountDataSource and AuthRepository. Each is
      // fetched and checked again rather than reused.
      BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      return instance;
    }

    /**
     * Uses only LiveProgramDetailsFragment_MembersInjector, for four fields, and none of the view
     * model injectors.
     */
    public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment3(
        LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      return instance;
    }
  }

  /**
   * Collects the single required dependency; it can only be obtained through builder(), because
   * its constructor is private.
   */
  public static final class Builder {
    /**
     * Null until setAppComponent is called; build checks it.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException. Calling it again replaces the stored
     * AppComponent.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming AppComponent if
     * setAppComponent was never called. Otherwise each call creates a new component sharing the
     * same AppComponent.
     */
    public BirthdaysFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BirthdaysFragmentComponentImpl(appComponent);
    }
  }
}

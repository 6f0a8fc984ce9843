/*
 * Fills the main screen's activity, its live-details fragment, a download view holder and many
 * view models with objects taken from one AppComponent. Builder accepts that AppComponent, and
 * build() wraps it in MainActivityComponentImpl, which stores only that reference and caches
 * nothing. Most interface methods forward to a helper that asks appComponent for each dependency,
 * checks it is not null and hands it to the target's MembersInjector setters, base-class members
 * first, then those of the subclass. The three player methods instead build a fresh ExoPlayer
 * component over the same appComponent and let it do the work. Getters run at injection time, not
 * at build time.
 */
package com.welmeren.presentation.main;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.rentals.BaseRentalsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.LiveViewModel;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.downloads.DownloadsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.live.LiveProgramDetailsFragment_MembersInjector;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel_MembersInjector;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.presentation.player.DaggerExoPlayerActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentViewModel;
import com.welmeren.presentation.rentals.RentalsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.presentation.watchlist.WatchlistViewModel;

import dagger.internal.Preconditions;

/**
 * Entry point of the component. Instances can only be obtained through builder() and
 * Builder.build(), because MainActivityComponentImpl's constructor is private and is only called
 * from build().
 */
public final class DaggerMainActivityComponent {
  /**
   * Returns a new Builder on each call. Builders share no state, so two builders can produce two
   * independent components, even over different AppComponent instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single dependency the component needs before build() may be called. Nothing else
   * can be configured, so a component differs from another only in the AppComponent it was given.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) succeeds. build() reads it and refuses to continue while
     * it is still null.
     */
    public AppComponent appComponent;

    /**
     * Private, so builder() is the only way to start a configuration.
     */
    private Builder() {
    }

    /**
     * Rejects null at once: Preconditions.checkNotNull throws NullPointerException here, so the
     * mistake surfaces at the setter call rather than later in build() or during injection. It
     * returns this, which allows builder().appComponent(app).build(). Calling it twice keeps only
     * the last value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityComponent build() {
      // Throws IllegalStateException when appComponent is still null. The setter already refuses
      // null, so this only trips when the setter was never called, for example builder().build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each call creates a new implementation object, so there is no shared singleton. Two
      // build() calls on one builder give two impls that hold the same AppComponent.
      return new MainActivityComponentImpl(appComponent);
    }
  }

  /**
   * All of its state is the one AppComponent reference. It has no providers, caches or scoped
   * instances, so each dependency this class supplies itself is fetched from appComponent during
   * the inject call that needs it. Whether repeated fetches return the same object is decided by
   * appComponent's own bindings.
   */
  public static final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * Set once in the constructor. It is not null on the Builder path, because both the setter and
     * build() check it.
     */
    public final AppComponent appComponent;

    public final MainActivityComponentImpl self = this;

    /**
     * Reachable only from Builder.build(), which has already validated the argument, so there is
     * no second null check here.
     */
    private MainActivityComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }


    /**
     * The interface methods return void, so each one calls a helper that returns the filled
     * instance and discards that result. The return value exists only so the helpers can be
     * chained or used as expressions.
     */
    @Override
    public void injectMyVideos(MyVideosViewModel myVideosViewModel) {
      // MyVideosViewModel receives only the BaseViewModel block of twenty members and nothing of
      // its own.
      injectMyVideosViewModel(myVideosViewModel);
    }

    @Override
    public void injectDownloads(DownloadsViewModel downloadsViewModel) {
      // DownloadsViewModel receives the twenty-member base block plus three members of its own,
      // one of which repeats a base dependency.
      injectDownloadsViewModel(downloadsViewModel);
    }

    @Override
    public void injectWatchlist(WatchlistViewModel watchlistViewModel) {
      // WatchlistViewModel is filled exactly like MyVideosViewModel and MainViewModel: the base
      // block only.
      injectWatchlistViewModel(watchlistViewModel);
    }

    @Override
    public void injectRentals(RentalsViewModel rentalsViewModel) {
      // RentalsViewModel receives the base block and then one BaseRentalsViewModel member.
      injectRentalsViewModel(rentalsViewModel);
    }

    @Override
    public void injectMain(MainViewModel mainViewModel) {
      // MainViewModel receives the base block only, with nothing from a further subclass.
      injectMainViewModel(mainViewModel);
    }

    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment liveProgramDetailsFragment) {
      // The helper carries a "2" suffix because Java does not allow a second method with the same
      // name and parameter type as this override, even when the return type differs. The same
      // clash explains the other suffixed helpers whose override has the identical name and
      // parameter.
      injectLiveProgramDetailsFragment2(liveProgramDetailsFragment);
    }

    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel liveEventsViewModel) {
      // Same naming reason as the fragment helper. LiveEventsViewModel gets the base block plus
      // one BaseLiveEventsViewModel member.
      injectLiveEventsViewModel2(liveEventsViewModel);
    }

    @Override
    public void inject(LiveViewModel liveViewModel) {
      // One of two inject overloads. Java picks the overload from the static type of the argument,
      // so a LiveViewModel reference lands here and a DownloadShowViewHolder reference lands in
      // the next method.
      injectLiveViewModel2(liveViewModel);
    }

    @Override
    public void inject(com.welmeren.presentation.downloads.DownloadShowViewHolder downloadShowViewHolder) {
      // The view holder has a single member, so it is filled inline without a helper. The download
      // tracker is fetched from appComponent on every call. If the getter returns null,
      // checkNotNullFromComponent throws NullPointerException before the holder is touched.
      com.welmeren.presentation.downloads.DownloadShowViewHolder_MembersInjector.injectDownloadTracker(
          downloadShowViewHolder, Preconditions.checkNotNullFromComponent(appComponent.getDownloadTracker()));
    }

    @Override
    public void injectNewShowViewModel(NewShowViewModel newShowViewModel) {
      // NewShowViewModel gets the base block and then four BaseShowViewModel members. All four of
      // those dependencies were already requested once by the base block.
      injectNewShowViewModel2(newShowViewModel);
    }

    @Override
    public void injectSectionsViewModel(SectionsViewModel sectionsViewModel) {
      // SectionsViewModel gets the base block and then three BaseSectionsViewModel members.
      injectSectionsViewModel2(sectionsViewModel);
    }

    @Override
    public void injectTVGuide(TVGuideViewModel tvGuideViewModel) {
      // TVGuideViewModel gets the base block and then two members of its own. Both re-request
      // dependencies that the base block has already fetched.
      injectTVGuideViewModel(tvGuideViewModel);
    }

    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel competitionsViewModel) {
      // CompetitionsViewModel gets the base block plus a single competitions repository member of
      // its own.
      injectCompetitionsViewModel2(competitionsViewModel);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // MainActivity is not a view model, so it skips the base block and receives seven members of
      // its own.
      injectMainActivity2(mainActivity);
    }

    /** The live tab's inline player is filled as the player screen's component fills it. */
    @Override
    public void injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
      // A new ExoPlayer component is built over this component's appComponent on every call and
      // dropped once the call returns. Nothing from it is kept here, so the fragment receives
      // whatever that component supplies, not members assembled in this class. The cost is one
      // small component object per call.
      DaggerExoPlayerActivityComponent.newBuilder().setAppComponent(appComponent).build()
          .injectExoPlayerFragment(exoPlayerFragment);
    }

    @Override
    public void injectExoPlayerFragmentViewModel(ExoPlayerFragmentViewModel viewModel) {
      // This builds a separate ExoPlayer component from the one used for the fragment. A fragment
      // and its view model are therefore filled by two distinct component instances that share one
      // appComponent.
      DaggerExoPlayerActivityComponent.newBuilder().setAppComponent(appComponent).build()
          .injectExoPlayerFragmentViewModel(viewModel);
    }

    @Override
    public void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity) {
      // MainActivityComponent extends ExoPlayerActivityComponent, so this method has to exist here
      // even though the main screen's own targets are filled above. The work is routed to a
      // freshly built player component, just like the other two player targets.
      DaggerExoPlayerActivityComponent.newBuilder().setAppComponent(appComponent).build()
          .injectExoPlayerActivity(exoPlayerActivity);
    }

    /**
     * Fills MainActivity with seven members in the order of these calls. If one getter returns
     * null, checkNotNullFromComponent throws NullPointerException and the activity is left partly
     * filled. For example, a null from getCmpLib leaves the feature-flag and analytics members set
     * and the last four unset.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      // The feature-flag source is the first member set, so it is already present even when a
      // later getter fails.
      MainActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      MainActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      MainActivity_MembersInjector.injectCmpLib(instance, Preconditions.checkNotNullFromComponent(appComponent.getCmpLib()));
      MainActivity_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
      MainActivity_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      MainActivity_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      // The auth repository is the last member set. Once this line returns, all seven members are
      // filled.
      MainActivity_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      // Returns the same object it received. Nothing is copied or wrapped.
      return instance;
    }

    /**
     * Runs the base block only: twenty BaseViewModel setters, each given a value fetched from
     * appComponent right at that point. A null from a getter stops the chain midway. For example,
     * a null from getLoginType leaves the first seven members set and the remaining twelve unset.
     */
    public final MyVideosViewModel injectMyVideosViewModel(MyVideosViewModel instance) {
      // The base block starts here. The same twenty calls, in this order, are repeated in eleven
      // helpers in this class, so adding or reordering a BaseViewModel member means changing every
      // copy in the same way.
      BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getPurchaseRepository()));
      BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getEntitlementRepository()));
      BaseViewModel_MembersInjector.injectExternalProductRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalProductRepository()));
      BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
      BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      // Login type is the eighth base member. In the partial-failure example above, this is the
      // call that throws.
      BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNullFromComponent(appComponent.getLoginType()));
      BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsManager()));
      BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getWatchlistDataSource()));
      BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      BaseViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
      BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getClientConfigDataSource()));
      // The downloads manager is set on the BaseViewModel level. The Downloads and BaseShow blocks
      // further down request it again from the same getter.
      BaseViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStreamRepository()));
      BaseViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getShowRepository()));
      BaseViewModel_MembersInjector.injectRentalsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getRentalsRepository()));
      // The last base member. After it returns, every BaseViewModel field this block knows about
      // is set.
      BaseViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getYouboraRepository()));
      // Returns the object that was passed in, now filled.
      return instance;
    }

    /**
     * Fills the twenty base members first and then three DownloadsViewModel members, twenty-three
     * setter calls in all. The subclass setters run after the base ones, so the subclass values
     * are written last.
     */
    public final DownloadsViewModel injectDownloadsViewModel(DownloadsViewModel instance) {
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
      // Start of DownloadsViewModel's own members. The system service provider is the only one of
      // the three that the base block does not also request.
      DownloadsViewModel_MembersInjector.injectSystemServiceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getSystemServiceProvider()));
      // getSharedPrefDataSource is called a second time for the same object, this time for the
      // DownloadsViewModel member. Whether both members end up with the same instance depends on
      // appComponent's binding.
      DownloadsViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPrefDataSource()));
      // The setter is named for a downloads manager, but its value comes from
      // getSsDownloadsManager, the same getter the base block used a few lines earlier.
      DownloadsViewModel_MembersInjector.injectDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      // Returns the instance after all twenty-three setter calls have completed.
      return instance;
    }

    /**
     * The base block only, identical in order to the MyVideos and Main helpers, so all three view
     * models leave injection with the same set of base members filled.
     */
    public final WatchlistViewModel injectWatchlistViewModel(WatchlistViewModel instance) {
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
      // Returns the same watchlist view model that was passed in.
      return instance;
    }

    /**
     * Twenty base members, then one rentals-level member. A failing base getter prevents the
     * series repository from being set at all.
     */
    public final RentalsViewModel injectRentalsViewModel(RentalsViewModel instance) {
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
      // Set through BaseRentalsViewModel_MembersInjector. RentalsViewModel must therefore be
      // accepted by that injector's parameter type, which is why the call compiles with this
      // argument.
      BaseRentalsViewModel_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSeriesRepository()));
      // Returns the instance with twenty-one members filled.
      return instance;
    }

    /**
     * The base block only. This is the view model behind injectMain.
     */
    public final MainViewModel injectMainViewModel(MainViewModel instance) {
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
      // Returns the main view model after its twenty base members are set.
      return instance;
    }

    /**
     * Four fragment members, with no view-model base block. A null from getExternalPlayerManager
     * throws before any member is set. A null from a later getter leaves the earlier members set.
     */
    public final LiveProgramDetailsFragment injectLiveProgramDetailsFragment2(
        LiveProgramDetailsFragment instance) {
      // First member set on the fragment, so a failure here leaves the fragment untouched.
      LiveProgramDetailsFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getExternalPlayerManager()));
      LiveProgramDetailsFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagDataSource()));
      LiveProgramDetailsFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      LiveProgramDetailsFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      // Returns the fragment once all four members are set.
      return instance;
    }

    /**
     * The base block, then one BaseLiveEventsViewModel member, twenty-one setter calls in all.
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
      // The live events repository is set only after the base block completes, so it stays unset
      // if any base getter fails.
      BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLiveEventsRepository()));
      // Returns the live events view model that was passed in.
      return instance;
    }

    /**
     * Twenty base members, then four BaseShowViewModel members. The LiveViewModel helper below
     * follows the same sequence.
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
      // The downloads manager, resource provider, account source and auth repository are requested
      // a second time here for BaseShowViewModel's own fields, after the base block has already
      // fetched all four.
      BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      // The last of the four repeated BaseShowViewModel members. Its getter is called for the
      // second time in this helper.
      BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      // Returns the show view model with twenty-four setter calls applied.
      return instance;
    }

    /** As the show page's view model: the base block, then BaseShowViewModel's members. */
    public final LiveViewModel injectLiveViewModel2(LiveViewModel instance) {
      // The same twenty base calls as the other view-model helpers, so changes to the base block
      // apply here too.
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
      // LiveViewModel is passed to BaseShowViewModel_MembersInjector, which compiles only because
      // that injector's parameter type accepts a LiveViewModel. The four repeated getters follow.
      BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSsDownloadsManager()));
      BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider()));
      BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountDataSource()));
      BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()));
      // Returns the live view model that was passed in, now filled.
      return instance;
    }

    /**
     * Twenty base members, then three BaseSectionsViewModel members, twenty-three setter calls in
     * all.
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
      // The sections interactor is the only dependency in this helper that the base block does not
      // already request.
      BaseSectionsViewModel_MembersInjector.injectSectionsInteractor(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsInteractor()));
      // The resume-play repository is requested a second time, now for the BaseSectionsViewModel
      // field.
      BaseSectionsViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getResumePlayRepository()));
      // The competitions repository is shared with CompetitionsViewModel, which receives it from
      // the same getter.
      BaseSectionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      // Returns the sections view model once all twenty-three calls have succeeded.
      return instance;
    }

    /**
     * Twenty base members, then two TVGuideViewModel members, both of which re-request base
     * dependencies.
     */
    public final TVGuideViewModel injectTVGuideViewModel(TVGuideViewModel instance) {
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
      // The sections repository, fetched again for TVGuideViewModel's own field after the base
      // block already set its copy.
      TVGuideViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getSectionsRepository()));
      // The start-up repository, fetched a second time for the TV guide's own member.
      TVGuideViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getStartUpRepository()));
      // Returns the TV guide view model that was passed in.
      return instance;
    }

    /**
     * Twenty base members, then one CompetitionsViewModel member. It is the last helper and
     * follows the same base-first order.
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
      // The competitions repository comes from the same getter that the sections helper uses. It
      // is set only when every base getter has returned a non-null value.
      CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCompetitionsRepository()));
      // Returns the competitions view model after twenty-one setter calls.
      return instance;
    }
  }
}

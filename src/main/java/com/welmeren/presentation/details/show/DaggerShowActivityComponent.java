/*
 * Supplies dependencies for the show page from one AppComponent, null-checking each value as it is
 * handed out. ShowViewModel is filled here field by field: first the BaseViewModel members, then
 * the base show view model's, then ShowViewModel's own. ShowActivity gets its two fields directly.
 * The other view models and the live program details fragment are passed to a show-page component
 * that shared() builds on the same AppComponent. A Builder must be given the AppComponent before
 * build, or build throws.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.series.NewShowViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerShowActivityComponent implements ShowActivityComponent {
    /**
     * The only state. It never changes after construction, and every inject method reads from it
     * or passes it to shared().
     */
    private final AppComponent appComponent;

    /**
     * Only Builder calls this, and only after it has checked that the AppComponent was set.
     */
    private DaggerShowActivityComponent(AppComponent builder) {
        this.appComponent = builder;
    }

    public static DaggerShowActivityComponent.Builder builder() {
        return new DaggerShowActivityComponent.Builder();
    }

    /**
     * Each public inject delegates to a helper; the sections, live-events and competitions ones
     * fill the view model as the show page's component does.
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
    public void inject(ShowViewModel obj) {
        // The three injects above go through the interface helpers and so through shared(). This
        // one fills the view model in this class through the private helper below.
        this.injectShowViewModel(obj);
    }

    /** The screen's external player and feature switches, from the app component. */
    @Override
    public void inject(ShowActivity obj) {
        obj.playerManager = Preconditions.checkNotNullFromComponent(this.appComponent.getExternalPlayerManager());
        obj.featureFlags = Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagDataSource());
    }

    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment liveProgramDetailsFragment) {
        // shared() builds a new component on every call, so each delegated inject works with a
        // fresh component made from the same AppComponent.
        shared().injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
    }

    @Override
    public void injectNewShowViewModel(NewShowViewModel showViewModel) {
        shared().injectNewShowViewModel(showViewModel);
    }

    @Override
    public void inject(DetailsInfoFragment obj) {
    }

    @Override
    public void injectSectionsViewModel(SectionsViewModel instance) {
        shared().injectSectionsViewModel(instance);
    }

    @Override
    public void injectLiveEventsViewModel(LiveEventsViewModel instance) {
        shared().injectLiveEventsViewModel(instance);
    }

    @Override
    public void injectCompetitionsViewModel(CompetitionsViewModel instance) {
        shared().injectCompetitionsViewModel(instance);
    }

    private ShowViewModel injectShowViewModel(ShowViewModel instance) {
        // Injection runs from the base class down to the subclass. Some getters are read once per
        // injector: getAuthRepository is read three times and getAccountDataSource twice for one
        // view model.
        injectBaseViewModel(instance);
        BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAccountDataSource()));
        BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
        BaseShowViewModel_MembersInjector.injectSsDownloadsManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSsDownloadsManager()));
        BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getResourceProvider()));
        // Members declared on ShowViewModel itself.
        ShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getDownloadTracker()));
        ShowViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStartUpRepository()));
        ShowViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getStreamRepository()));
        ShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getDownloadsRepository()));
        ShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository()));
        ShowViewModel_MembersInjector.injectSystemServiceProvider(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSystemServiceProvider()));
        ShowViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getSharedPrefDataSource()));
        return instance;
    }

    /** The BaseViewModel members, from this version's app component. */
    private void injectBaseViewModel(BaseViewModel instance) {
        // Each value is null-checked before it is assigned. A missing value in the AppComponent
        // therefore throws partway through, leaving the view model with only the members set
        // before that point.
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
    }

    /** The sections, live events and competitions view models are filled as the show page's are. */
    private com.welmeren.presentation.base.SSMobileActivityComponent shared() {
        // The return type is the shared activity component interface, so only its inject methods
        // are called on the new component. Nothing keeps it after the call.
        return DaggerNewShowActivityComponent.builder().setAppComponent(this.appComponent).build();
    }

    public static final class Builder {
        /**
         * Stays null until appComponent is called, and build checks it.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        public DaggerShowActivityComponent.Builder appComponent(AppComponent builder) {
            // A null argument throws here, not later at build.
            this.appComponent = Preconditions.checkNotNull(builder);
            return this;
        }

        public ShowActivityComponent build() {
            // Throws IllegalStateException naming AppComponent if appComponent was never called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            // The builder keeps its AppComponent, so calling build again gives another component
            // around the same AppComponent.
            return new DaggerShowActivityComponent(this.appComponent);
        }
    }
}

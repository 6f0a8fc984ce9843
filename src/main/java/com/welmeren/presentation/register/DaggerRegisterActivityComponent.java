package com.welmeren.presentation.register;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.register.BaseRegisterViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.details.competition.CompetitionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Builds the view models used under the register screen by pulling every dependency from one
 * AppComponent. It keeps no state besides that component, so every inject call asks AppComponent
 * afresh for each dependency.
 */
public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {

    private final com.welmeren.common.di.component.AppComponent appComponent;

    /**
     * Private so that instances come only from Builder, which ensures appComponent is non-null.
     */
    private DaggerRegisterActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Each call returns a fresh Builder. Components built from separate builders share nothing
     * except the AppComponent passed in.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The inject overloads fill fields on an instance that already exists and never create view
     * models. Call them before the view model uses any injected member, otherwise those fields
     * stay null.
     */
    @Override
    public void inject(SectionsViewModel obj) {
        injectSectionsViewModel((SectionsViewModel) obj);
    }

    @Override
    public void inject(LiveEventsViewModel obj) {
        injectLiveEventsViewModel((LiveEventsViewModel) obj);
    }

    @Override
    public void inject(CompetitionsViewModel obj) {
        injectCompetitionsViewModel((CompetitionsViewModel) obj);
    }

    @Override
    public void inject(RegisterViewModel obj) {
        injectRegisterViewModel((RegisterViewModel) obj);
    }

    /**
     * Base-class fields are set first and the BaseSectionsViewModel fields after, so every level
     * of the hierarchy is filled by the end. configRepository() is called twice, once per level.
     * Whether both levels get the same object depends on how AppComponent provides it.
     */
    private SectionsViewModel injectSectionsViewModel(SectionsViewModel obj) {
        // Every provision result is checked for null. A missing binding therefore fails during
        // injection with a NullPointerException carrying this message, rather than later at first
        // use.
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(obj, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(obj, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(obj, Preconditions.checkNotNull(appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDeviceInfo(obj, Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsRepository(obj, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastManager(obj, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectPlaybackManager(obj, Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(obj, Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConfigRepository(obj, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(obj, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEventBus(obj, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        // This second configRepository() call feeds the field declared in BaseSectionsViewModel,
        // not the one in BaseViewModel.
        BaseSectionsViewModel_MembersInjector.injectConfigRepository(obj, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectSectionsRepository(obj, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectShowsRepository(obj, Preconditions.checkNotNull(appComponent.showsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectChannelsRepository(obj, Preconditions.checkNotNull(appComponent.channelsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectFavouritesRepository(obj, Preconditions.checkNotNull(appComponent.favouritesRepository(), "Cannot return null from a non-@Nullable component method"));
        return obj;
    }

    /**
     * Sets the same eighteen BaseViewModel fields as for sections, then the one field that
     * BaseLiveEventsViewModel declares.
     */
    private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel obj) {
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(obj, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(obj, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(obj, Preconditions.checkNotNull(appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDeviceInfo(obj, Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsRepository(obj, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastManager(obj, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectPlaybackManager(obj, Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(obj, Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConfigRepository(obj, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(obj, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEventBus(obj, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        // Set last, so nothing in the view model may read liveEventsRepository before injection
        // returns.
        BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(obj, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
        return obj;
    }

    /**
     * Sets the same eighteen base fields, then the competitions repository declared on
     * CompetitionsViewModel itself.
     */
    private CompetitionsViewModel injectCompetitionsViewModel(CompetitionsViewModel obj) {
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(obj, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(obj, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(obj, Preconditions.checkNotNull(appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDeviceInfo(obj, Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsRepository(obj, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastManager(obj, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectPlaybackManager(obj, Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(obj, Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConfigRepository(obj, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(obj, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEventBus(obj, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        CompetitionsViewModel_MembersInjector.injectCompetitionsRepository(obj, Preconditions.checkNotNull(appComponent.competitionsRepository(), "Cannot return null from a non-@Nullable component method"));
        return obj;
    }

    /**
     * After the eighteen base fields, BaseRegisterViewModel declares its own authRepository,
     * sharedPrefDataSource and startUpRepository. Each of those three provision methods is called
     * twice, and the results go to separate fields at two levels.
     */
    private RegisterViewModel injectRegisterViewModel(RegisterViewModel obj) {
        BaseViewModel_MembersInjector.injectResourceProvider(obj, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSchedulerProvider(obj, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(obj, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(obj, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectApiService(obj, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConnectivityMonitor(obj, Preconditions.checkNotNull(appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDeviceInfo(obj, Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(obj, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectDownloadsRepository(obj, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCastManager(obj, Preconditions.checkNotNull(appComponent.castManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectPlaybackManager(obj, Preconditions.checkNotNull(appComponent.playbackManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLocaleProvider(obj, Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectConfigRepository(obj, Preconditions.checkNotNull(appComponent.configRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectErrorHandler(obj, Preconditions.checkNotNull(appComponent.errorHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEventBus(obj, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        // Repeats the provisions from the base block for the fields on BaseRegisterViewModel.
        // Dropping either call leaves that level's field null even though the other level is set.
        BaseRegisterViewModel_MembersInjector.injectAuthRepository(obj, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseRegisterViewModel_MembersInjector.injectSharedPrefDataSource(obj, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseRegisterViewModel_MembersInjector.injectStartUpRepository(obj, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
        return obj;
    }

    /**
     * Only builder() can create this Builder, and setAppComponent must be called before build.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so a null AppComponent is caught at
         * the call site rather than inside build.
         */
        public Builder setAppComponent(AppComponent param) {
            this.appComponent = Preconditions.checkNotNull(param);
            return this;
        }

        /**
         * Throws IllegalStateException when setAppComponent was never called. Every call returns a
         * new component instance.
         */
        public RegisterActivityComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, com.welmeren.common.di.component.AppComponent.class);
            return new DaggerRegisterActivityComponent(appComponent);
        }
    }

}

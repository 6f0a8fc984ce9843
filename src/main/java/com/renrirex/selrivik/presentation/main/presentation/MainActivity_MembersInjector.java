/*
 * Fills the injectable fields of a MainActivity from eleven dagger providers held since
 * construction. create is the public way in; injectMembers then pulls one value from each
 * provider, writing the two fields declared for the base activity through
 * BaseActivity_MembersInjector and the other nine through this class's static inject methods.
 * Those static methods also let other code set a single field directly, and because they assign
 * from another class, the MainActivity fields they touch cannot be private.
 */
package com.renrirex.selrivik.presentation.main.presentation;

import com.renrirex.cast.usecases.CastDeInitializerUseCase;
import com.renrirex.cast.usecases.CastInitializerUseCase;
import com.renrirex.cast.usecases.CastListenerSetupUseCase;
import com.renrirex.connectivity.usecases.StartObservingWifiConnectivityUseCase;
import com.renrirex.connectivity.usecases.StopObservingWifiConnectivityUseCase;
import com.renrirex.core.navigation.DeeplinkNavigationTracker;
import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration;
import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider;
import com.renrirex.core.ui.BaseActivity_MembersInjector;
import com.renrirex.data.service.ForceUpdateService;
import com.renrirex.domain.utils.PictureInPictureState;
import com.renrirex.resources.ui.appearance.AppAppearance;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Each provider is stored once and read again on every injectMembers call, so one injector can
     * serve many activity instances.
     */
    private final Provider<SourcePointConfiguration> spConfigurationProvider;

    private final Provider<SourcePointConsentProvider> sourcePointConsentProvider;

    private final Provider<CastInitializerUseCase> initCastProvider;

    private final Provider<CastListenerSetupUseCase> setupCastListenerUseCaseProvider;

    private final Provider<CastDeInitializerUseCase> deinitCastProvider;

    private final Provider<StartObservingWifiConnectivityUseCase> startObservingWifiConnectivityUseCaseProvider;

    private final Provider<StopObservingWifiConnectivityUseCase> stopObservingWifiConnectivityUseCaseProvider;

    private final Provider<ForceUpdateService> forceUpdateServiceProvider;

    private final Provider<AppAppearance> appAppearanceProvider;

    private final Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider;

    private final Provider<PictureInPictureState> pictureInPictureStateProvider;

    /**
     * Private so instances come only from create; arguments are kept as given with no null check,
     * so a null provider fails later, at injectMembers, with a NullPointerException.
     */
    private MainActivity_MembersInjector(
            Provider<SourcePointConfiguration> spConfigurationProvider,
            Provider<SourcePointConsentProvider> sourcePointConsentProvider,
            Provider<CastInitializerUseCase> initCastProvider,
            Provider<CastListenerSetupUseCase> setupCastListenerUseCaseProvider,
            Provider<CastDeInitializerUseCase> deinitCastProvider,
            Provider<StartObservingWifiConnectivityUseCase> startObservingWifiConnectivityUseCaseProvider,
            Provider<StopObservingWifiConnectivityUseCase> stopObservingWifiConnectivityUseCaseProvider,
            Provider<ForceUpdateService> forceUpdateServiceProvider,
            Provider<AppAppearance> appAppearanceProvider,
            Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider,
            Provider<PictureInPictureState> pictureInPictureStateProvider) {
        this.spConfigurationProvider = spConfigurationProvider;
        this.sourcePointConsentProvider = sourcePointConsentProvider;
        this.initCastProvider = initCastProvider;
        this.setupCastListenerUseCaseProvider = setupCastListenerUseCaseProvider;
        this.deinitCastProvider = deinitCastProvider;
        this.startObservingWifiConnectivityUseCaseProvider = startObservingWifiConnectivityUseCaseProvider;
        this.stopObservingWifiConnectivityUseCaseProvider = stopObservingWifiConnectivityUseCaseProvider;
        this.forceUpdateServiceProvider = forceUpdateServiceProvider;
        this.appAppearanceProvider = appAppearanceProvider;
        this.deeplinkNavigationTrackerProvider = deeplinkNavigationTrackerProvider;
        this.pictureInPictureStateProvider = pictureInPictureStateProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The two base activity fields are set first, through that class's own injector, before
        // the nine fields of MainActivity. Each get is made during this call, so whether the
        // activity receives a shared or a fresh object depends on the provider, not on this class.
        BaseActivity_MembersInjector.injectSpConfiguration(instance, spConfigurationProvider.get());
        BaseActivity_MembersInjector.injectSourcePointConsentProvider(instance, sourcePointConsentProvider.get());
        // Cast initialization, listener setup and teardown arrive as three separate objects; this
        // class only stores them and never calls them.
        injectInitCast(instance, initCastProvider.get());
        injectSetupCastListenerUseCase(instance, setupCastListenerUseCaseProvider.get());
        injectDeinitCast(instance, deinitCastProvider.get());
        // Starting and stopping Wi-Fi observation are likewise two separate objects set side by
        // side.
        injectStartObservingWifiConnectivityUseCase(instance, startObservingWifiConnectivityUseCaseProvider.get());
        injectStopObservingWifiConnectivityUseCase(instance, stopObservingWifiConnectivityUseCaseProvider.get());
        injectForceUpdateService(instance, forceUpdateServiceProvider.get());
        injectAppAppearance(instance, appAppearanceProvider.get());
        injectDeeplinkNavigationTracker(instance, deeplinkNavigationTrackerProvider.get());
        injectPictureInPictureState(instance, pictureInPictureStateProvider.get());
    }

    /**
     * Arguments go to the constructor in the same order; because all eleven provider types differ,
     * a swapped pair fails to compile rather than wiring the wrong field.
     */
    public static MembersInjector<MainActivity> create(
            Provider<SourcePointConfiguration> spConfigurationProvider,
            Provider<SourcePointConsentProvider> sourcePointConsentProvider,
            Provider<CastInitializerUseCase> initCastProvider,
            Provider<CastListenerSetupUseCase> setupCastListenerUseCaseProvider,
            Provider<CastDeInitializerUseCase> deinitCastProvider,
            Provider<StartObservingWifiConnectivityUseCase> startObservingWifiConnectivityUseCaseProvider,
            Provider<StopObservingWifiConnectivityUseCase> stopObservingWifiConnectivityUseCaseProvider,
            Provider<ForceUpdateService> forceUpdateServiceProvider,
            Provider<AppAppearance> appAppearanceProvider,
            Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider,
            Provider<PictureInPictureState> pictureInPictureStateProvider) {
        return new com.renrirex.selrivik.presentation.main.presentation.MainActivity_MembersInjector(spConfigurationProvider, sourcePointConsentProvider, initCastProvider, setupCastListenerUseCaseProvider, deinitCastProvider, startObservingWifiConnectivityUseCaseProvider, stopObservingWifiConnectivityUseCaseProvider, forceUpdateServiceProvider, appAppearanceProvider, deeplinkNavigationTrackerProvider, pictureInPictureStateProvider);
    }

    /**
     * Assigns the value as given, including null, overwriting whatever the field held;
     * injectMembers uses it, and callers can use it to set only this field.
     */
    public static void injectInitCast(MainActivity instance, CastInitializerUseCase initCast) {
        instance.initCast = initCast;
    }

    /**
     * Sets only the listener-setup field; like the other setters it does no checks and returns
     * nothing.
     */
    public static void injectSetupCastListenerUseCase(MainActivity instance,
                                                      CastListenerSetupUseCase setupCastListenerUseCase) {
        instance.setupCastListenerUseCase = setupCastListenerUseCase;
    }

    /**
     * Stores the teardown use case next to the initializer; they are independent fields, so one
     * can be replaced without the other.
     */
    public static void injectDeinitCast(MainActivity instance, CastDeInitializerUseCase deinitCast) {
        instance.deinitCast = deinitCast;
    }

    public static void injectStartObservingWifiConnectivityUseCase(MainActivity instance,
                                                                   StartObservingWifiConnectivityUseCase startObservingWifiConnectivityUseCase) {
        instance.startObservingWifiConnectivityUseCase = startObservingWifiConnectivityUseCase;
    }

    public static void injectStopObservingWifiConnectivityUseCase(MainActivity instance,
                                                                  StopObservingWifiConnectivityUseCase stopObservingWifiConnectivityUseCase) {
        instance.stopObservingWifiConnectivityUseCase = stopObservingWifiConnectivityUseCase;
    }

    /**
     * Called from injectMembers after the Wi-Fi fields and before the appearance field, following
     * the order of the providers.
     */
    public static void injectForceUpdateService(MainActivity instance,
                                                ForceUpdateService forceUpdateService) {
        instance.forceUpdateService = forceUpdateService;
    }

    public static void injectAppAppearance(MainActivity instance, AppAppearance appAppearance) {
        instance.appAppearance = appAppearance;
    }

    /**
     * If called after injectMembers, the value passed here replaces the tracker the provider
     * supplied, since the later write wins.
     */
    public static void injectDeeplinkNavigationTracker(MainActivity instance,
                                                       DeeplinkNavigationTracker deeplinkNavigationTracker) {
        instance.deeplinkNavigationTracker = deeplinkNavigationTracker;
    }

    /**
     * Last field written by injectMembers; once it runs, all eleven fields hold the values
     * obtained during that call.
     */
    public static void injectPictureInPictureState(MainActivity instance,
                                                   PictureInPictureState pictureInPictureState) {
        instance.pictureInPictureState = pictureInPictureState;
    }
}

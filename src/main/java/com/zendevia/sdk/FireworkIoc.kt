/*
 * Starts the SDK's dependency-injection graph once and exposes a few global player controls.
 * `init` reads endpoint overrides from the app manifest's meta-data, registers log appenders, and
 * builds a basic module from the host config and a core module of shared services. It passes both
 * to `startDi` with the feature modules and then the extended module, marks the SDK initialized
 * and fires the callbacks. The mutable tracking, player-version and launch-mode fields are read
 * lazily through function bindings, so changes made after `init` still reach consumers. The
 * picture-in-picture helpers resolve their services from `GlobalDiScope` and fall back quietly
 * when the graph has not been built.
 */
package com.zendevia.sdk

import android.content.Context
import android.content.pm.PackageManager
import com.zendevia.analyticsevents.hostAppAnalyticsServiceModule
import com.zendevia.authentication.authenticationServiceModule
import com.zendevia.bus.FwBus
import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.SdkStateHolder
import com.zendevia.channelconn.channelConnectionServiceModule
import com.zendevia.common.locale.localeModule
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.common.player.VideoPlayerVersion
import com.zendevia.common.productinfo.commonServiceModule
import com.zendevia.datatracking.dataTrackingServiceModule
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.di.functions.startDi
import com.zendevia.di.module.DiModule
import com.zendevia.environmentsettings.environmentSettingsModule
import com.zendevia.error.player.PipEnterError
import com.zendevia.featuretoggle.ToggleHub
import com.zendevia.feed.feedServiceModule
import com.google.gson.Gson
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.livestream.livestreamServiceModule
import com.zendevia.logger.Logger
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.pip.pipFeatureModule
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.gateway.gatewayFeatureModule
import com.zendevia.player.common.widget.giveaway.giveawayFeatureModule
import com.zendevia.player.common.widget.more.moreFeatureModule
import com.zendevia.player.common.widget.poll.pollFeatureModule
import com.zendevia.player.common.widget.question.questionFeatureModule
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.common.widget.triviagiveaway.triviaGiveawayFeatureModule
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerFeatureModule
import com.zendevia.sdk.internal.DefaultHttpClientConfigProvider
import com.zendevia.sdk.internal.LogAppenderAdapter
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.sdk.internal.UserAgentConfigProviderImpl
import com.zendevia.sdk.internal.timber.TimberLogAppender
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.shopping.shoppingFeatureModule
import com.zendevia.storage.CacheWindowManager
import com.zendevia.storage.CacheWindowManagerFactory
import com.zendevia.storage.KeyValueStorage
import com.zendevia.storage.KeyValueStorageFactory
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.trackingFilterServiceModule
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.uikit.util.impressions.impressionsModule
import com.zendevia.useragent.UserAgentConfigProvider
import com.zendevia.useragent.userAgentServiceModule
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.EnvironmentInfoProviderFactory
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.utility.getApplicationInfoCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so the `synchronized(this)` lock in `init` is shared by every caller in the
 * process.
 */
object FireworkIoc {

    /**
     * Manifest meta-data keys that `init` reads; a missing key or missing meta-data bundle falls
     * back to the built-in default endpoint.
     */
    private const val BASE_URL_METADATA_KEY = "fw_base_url"
    private const val PIXEL_BASE_URL_METADATA_KEY = "fw_pixel_base_url"
    private const val WEB_SOCKET_METADATA_KEY = "fw_web_socket"

    /**
     * 10 * 24 * 60 * 60 * 1000 = 864,000,000 ms, that is ten days; it is the window handed to
     * `CacheWindowManagerFactory` in the core module.
     */
    private const val DISK_CACHE_INVALIDATE_TIME_IN_MILLIS = 10 * 24 * 60 * 60 * 1000L
    internal const val ADS_CONFIG_REDIRECT_RETRIES_COUNT = 5

    /**
     * These vars are not copied into the graph at `init`; the lambdas bound at the end of the
     * basic module and `playerLauncherMode` read them on every call, so a later assignment is seen
     * by the next read.
     */
    internal var trackingLevel: FwTrackingLevel = FwTrackingLevel.ALL
    internal var livestreamPlayerVersion: FwLivestreamPlayerVersion = FwLivestreamPlayerVersion.V1
    internal var videoPlayerVersion: FwVideoPlayerVersion = FwVideoPlayerVersion.V1
    internal var launchMode: FwPlayerActivityLaunchMode = FwPlayerActivityLaunchMode.SINGLE_TASK

    /**
     * The `when` is exhaustive with no `else`, so adding a constant to the public enum stops
     * compilation until it is mapped here; the same holds for the other three converters.
     */
    private fun FwLivestreamPlayerVersion.toPlayerVersion(): LivestreamPlayerVersion {
        return when (this) {
            FwLivestreamPlayerVersion.V1 -> LivestreamPlayerVersion.V1
            FwLivestreamPlayerVersion.V2 -> LivestreamPlayerVersion.V2
        }
    }

    private fun FwVideoPlayerVersion.toPlayerVersion(): VideoPlayerVersion {
        return when (this) {
            FwVideoPlayerVersion.V1 -> VideoPlayerVersion.V1
            FwVideoPlayerVersion.V2 -> VideoPlayerVersion.V2
        }
    }

    /**
     * Builds the module of host-config-derived values and small app-wide helpers; the URLs and app
     * id are passed in already resolved by `init`.
     */
    private fun createBasicModule(
        fireworkSdkConfig: FireworkSdkConfig,
        baseUrl: String,
        pixelBaseUrl: String,
        oauthAppId: String,
    ) = module {
        singleProvide<Context> { contextProvider(fireworkSdkConfig) }
        // The host's image loader is bound only when one was supplied, under its own qualifier;
        // without it no binding exists for that qualifier.
        if (fireworkSdkConfig.imageLoaderImpl != null) {
            singleProvide<ImageLoader>(qualifier = "HOST_APP_IMAGE_LOADER_QUALIFIER") {
                hostAppImageLoaderProvider(fireworkSdkConfig)
            }
        }
        singleProvide<ToggleHub> { toggleHubProvider(oauthAppId) }
        singleProvide<Boolean>(qualifier = "IS_STORY_BLOCK_SCOPE_QUALIFIER") {
            isStoryBlockScopeProvider()
        }
        singleProvide<StoryBlockCompactStateProvider> {
            storyBlockCompactStateProvider()
        }
        singleProvide<String>(qualifier = "CLIENT_ID_QUALIFIER") {
            clientIdProvider(fireworkSdkConfig)
        }
        singleProvide<Int> ( qualifier = "REDIRECT_COUNT_QUALIFIER") {
            redirectCountProvider()
        }
        singleProvide<String> (qualifier = "NABOO_BASE_URL_QUALIFIER") {
            nabooBaseUrlProvider(
                baseUrl = baseUrl
            )
        }
        singleProvide<String> (qualifier = "PIXEL_BASE_URL_QUALIFIER") {
            pixelBaseUrlProvider(pixelBaseUrl = pixelBaseUrl)
        }
        singleProvide<Boolean> (qualifier = "AUTO_PLAY_QUALIFIER") {
            autoPlayProvider()
        }
        singleProvide<Boolean>(qualifier = "ENABLE_CACHE_QUALIFIER") {
            enableCacheProvider(fireworkSdkConfig)
        }
        singleProvide<Long>(qualifier = "MAX_CACHE_SIZE_IN_BYTE_QUALIFIER") {
            maxCacheSizeProvider(fireworkSdkConfig)
        }
        singleProvide<Boolean> (qualifier = "CHECKSUM_REQUIRED_QUALIFIER") {
            checksumRequiredProvider(fireworkSdkConfig)
        }
        singleProvide<InternalUserIdProvider> {
            // `get()` resolves the dependency from the graph when this singleton is first
            // requested, not when the module is built.
            internalUserIdProvider(fireworkSdkConfig, get())
        }
        singleProvide<PlayerLauncher> { playerLauncherProvider(get()) }
        singleProvide<UserAgentConfigProvider> {
            UserAgentConfigProviderImpl(productInfoProvider = get())
        }
        singleProvide<SubtitleHelper> {
            subtitleHelperProvider(fireworkSdkConfig, get())
        }
        // The only binding here registered with `factoryProvide` instead of `singleProvide`.
        factoryProvide<KeyboardUtils> {
            keyboardUtilsProvider()
        }
        singleProvide<NetworkMonitor> {
            networkMonitorProvider(get())
        }
        singleProvide<AsteriskNotationFilterMatcher> {
            asteriskNotationFilterMatcherProvider()
        }

        singleProvide<Boolean>(qualifier = "MUTE_ON_LAUNCH_QUALIFIER"){
            muteOnLaunchProvider(fireworkSdkConfig)
        }

        // Unlike the neighbouring bindings, the config value is returned directly rather than
        // through a helper provider.
        singleProvide<Boolean>(qualifier = "REMEMBER_USER_AUDIO_STATE_QUALIFIER") {
            fireworkSdkConfig.rememberUserAudioState
        }

        singleProvide<GlobalAudioManager> {
            // `muteOnLaunch` is passed straight from the config here as well as being bound under
            // `MUTE_ON_LAUNCH_QUALIFIER`.
            GlobalAudioManager(get(), fireworkSdkConfig.muteOnLaunch)
        }

        // The singleton is a function, not a level: it is created once, but each call converts the
        // current value of `trackingLevel`. For example, setting `trackingLevel` to NONE after
        // init makes the next call return `TrackingLevel.NONE`.
        singleProvide<() -> TrackingLevel>(qualifier = "TRACKING_LEVEL_QUALIFIER") {
            return@singleProvide { trackingLevel.toTrackingLevel() }
        }

        singleProvide<() -> LivestreamPlayerVersion>(qualifier = "LIVESTREAM_PLAYER_VERSION_QUALIFIER") {
            return@singleProvide { livestreamPlayerVersion.toPlayerVersion() }
        }

        singleProvide<() -> VideoPlayerVersion>(qualifier = "VIDEO_PLAYER_VERSION_QUALIFIER") {
            return@singleProvide { videoPlayerVersion.toPlayerVersion() }
        }
        singleProvide<() -> PlayerLaunchMode>(qualifier = "PLAYER_ACTIVITY_LAUNCH_MODE_QUALIFIER") {
            return@singleProvide { launchMode.toPlayerLaunchMode() }
        }

        singleProvide<VideoFinishedReporter> {
            VideoFinishedReporter(get())
        }
    }

    /**
     * Shared infrastructure; `baseUrl` is the same resolved value given to the basic module, so
     * the HTTP client and `NABOO_BASE_URL_QUALIFIER` agree.
     */
    private fun createCoreModule(baseUrl: String) = module {
        singleProvide<Gson> {
            gsonProvider()
        }
        singleProvide<KeyValueStorage> {
            KeyValueStorageFactory.create(get())
        }
        singleProvide<CacheWindowManager> {
            CacheWindowManagerFactory.create(get(), DISK_CACHE_INVALIDATE_TIME_IN_MILLIS)
        }
        singleProvide<EnvironmentInfoProvider> {
            EnvironmentInfoProviderFactory.create(get())
        }
        singleProvide<UniqueIdProvider> {
            uniqueIdProvider()
        }
        singleProvide<TimeHelper> {
            timeHelperProvider()
        }
        singleProvide<SessionManager> {
            sessionManagerProvider()
        }
        singleProvide<FwBus>{
            fwBusProvider()
        }
        singleProvide<FwReadOnlyBus> {
            fwReadOnlyBusProvider()
        }

        singleProvide<HttpClient> {
            // The HTTP client is configured from the base URL alone; the pixel and web-socket
            // endpoints are not used here.
            val httpClientConfigProvider = DefaultHttpClientConfigProvider(baseUrl = baseUrl)
            HttpClientFactory.create(httpClientConfigProvider)
        }
    }

    /**
     * Resolves the user-id and unique-id providers eagerly from `GlobalDiScope` when called,
     * before the module lambda runs. Those types must therefore already be resolvable from the
     * basic and core modules at that moment, which is why `startDi` builds it only after passing
     * them.
     */
    internal fun createExtendedModule(
        fireworkSdkConfig: FireworkSdkConfig,
        webSocket: String
    ): DiModule {
        val fireworkUserIdProvider: InternalUserIdProvider = GlobalDiScope.provide()
        val uniqueIdProvider: UniqueIdProvider = GlobalDiScope.provide()
        return module {
            registerExtendedDependencies(
                fwUserIdProvider = fireworkUserIdProvider,
                fireworkSdkConfig = fireworkSdkConfig,
                uniqueIdProvider = uniqueIdProvider,
                webSocket = webSocket
            )
        }
    }

    /**
     * Registration order is the basic and core modules, then the built-in feature modules, then
     * any host livestream player modules, and the extended module last.
     */
    private fun startDi(
        basicModule: DiModule,
        coreModule: DiModule,
        fireworkSdkConfig: FireworkSdkConfig,
        webSocket: String,
    ) {
        startDi {
            modules(
                basicModule,
                coreModule,
                impressionsModule,
                localeModule,
                authenticationServiceModule,
                channelConnectionServiceModule,
                commonServiceModule,
                trackingFilterServiceModule,
                dataTrackingServiceModule,
                environmentSettingsModule,
                hostAppAnalyticsServiceModule,
                livestreamServiceModule,
                userAgentServiceModule,
                feedServiceModule,
                pipFeatureModule,
                moreFeatureModule,
                shoppingFeatureModule,
                questionFeatureModule,
                giveawayFeatureModule,
                triviaGiveawayFeatureModule,
                pollFeatureModule,
                gatewayFeatureModule,
                livestreamPlayerFeatureModule,
            )

            // One module per custom livestream player initializer in the config; an empty list
            // adds none.
            modules(
                fireworkSdkConfig.livestreamPlayerInitializers.map { customLivestreamPlayerInitializer ->
                    customLivestreamPlayerInitializer.livestreamPlayerModule
                }
            )

            // Built inside the `startDi` block rather than beforehand, because its eager lookups
            // need the modules registered above.
            module(
                createExtendedModule(
                    fireworkSdkConfig,
                    webSocket
                )
            )
        }
    }

    /**
     * Used both by the launch-mode function binding and by `playerLauncherMode`.
     */
    internal fun FwPlayerActivityLaunchMode.toPlayerLaunchMode(): PlayerLaunchMode{
        return when(this){
            FwPlayerActivityLaunchMode.SINGLE_TASK -> PlayerLaunchMode.SINGLE_TASK
            FwPlayerActivityLaunchMode.SINGLE_INSTANCE -> PlayerLaunchMode.SINGLE_INSTANCE
            FwPlayerActivityLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY -> PlayerLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY
        }
    }

    private fun FwTrackingLevel.toTrackingLevel() = when(this){
        FwTrackingLevel.ALL -> TrackingLevel.ALL
        FwTrackingLevel.ESSENTIAL_ONLY -> TrackingLevel.ESSENTIAL_ONLY
        FwTrackingLevel.NONE -> TrackingLevel.NONE
    }

    /**
     * A computed property, so it reflects the current `launchMode` on every read instead of the
     * value at init.
     */
    internal val playerLauncherMode: PlayerLaunchMode
        get() {
            return launchMode.toPlayerLaunchMode()
        }


    /**
     * Initializes the SDK at most once. A repeat call reports `AlreadyInitializedError` through
     * `onError` and changes nothing. Exceptions thrown by the steps below propagate to the caller
     * and skip both marking the SDK initialized and `onSuccess`.
     */
    internal fun init(
        fireworkSdkConfig: FireworkSdkConfig,
        onSuccess: (() -> Unit)? = null,
        onError: ((FireworkInitError) -> Unit)? = null,
    ) {
        // Holding the lock across the check and `sdkInitialized()` makes a concurrent second
        // caller wait for the first to finish before it checks the state.
        synchronized(this) {

            // Returns before touching the graph or registering appenders, so a duplicate call
            // registers no loggers twice.
            if (SdkStateHolder.isSdkInitialized()) {
                onError?.invoke(FireworkInitError.AlreadyInitializedError)
                return
            }

            val context = fireworkSdkConfig.context
            // `metaData` is null when the app declares no meta-data, which the `?.` calls below
            // absorb.
            val metadata = context.getApplicationInfoCompat(PackageManager.GET_META_DATA).metaData

            // The default appears twice: `getString` covers an absent key, and the elvis covers a
            // null bundle.
            val baseUrl = metadata?.getString(
                BASE_URL_METADATA_KEY,
                "https://api.sdk-vendor.example"
            ) ?: "https://api.sdk-vendor.example"
            val pixelBaseUrl = metadata?.getString(
                PIXEL_BASE_URL_METADATA_KEY,
                "https://pixel.sdk-vendor.example/"
            ) ?: "https://pixel.sdk-vendor.example/"
            val webSocket = metadata?.getString(
                WEB_SOCKET_METADATA_KEY,
                "wss://api.sdk-vendor.example/socket/websocket"
            ) ?: "wss://api.sdk-vendor.example/socket/websocket"

            // The host's appender, if any, is registered before the Timber appender.
            fireworkSdkConfig.logAppender?.let {
                Logger.registerAppender(LogAppenderAdapter(it))
            }

            Logger.registerAppender(TimberLogAppender())

            // Building the graph must come before the session-manager lookup and image-cache step
            // below, which resolve from it.
            startDi(
                basicModule = createBasicModule(
                    fireworkSdkConfig = fireworkSdkConfig,
                    baseUrl = baseUrl,
                    pixelBaseUrl = pixelBaseUrl,
                    oauthAppId = fireworkSdkConfig.clientId
                ),
                coreModule = createCoreModule(baseUrl),
                fireworkSdkConfig = fireworkSdkConfig,
                webSocket = webSocket,
            )

            // Runs on a new IO scope that is not tied to any lifecycle, and `init` does not wait
            // for it.
            CoroutineScope(Dispatchers.IO).launch {
                afterInitTask()
            }

            // fails if the session manager could not be resolved
            GlobalDiScope.provide<SessionManager>()

            // invalidate the image disk cache on start if needed
            fireworkSdkConfig.imageLoaderImpl?.invalidateDiskCacheIfNeeded()
                ?: FireworkImageLoaderFactory.createInstance(
                    context = context
                )
                    .invalidateDiskCacheIfNeeded()

            // Reached only if every step above completed without throwing.
            SdkStateHolder.sdkInitialized()

            onSuccess?.invoke()
        }
    }

    /**
     * Before the graph exists `provideOrNull` yields null, which is reported as
     * `SdkIsNotInitialized` rather than thrown.
     */
    internal fun enterPip(
        onSuccess: ((result: Boolean) -> Unit)?,
        onError: ((error: PipEnterError) -> Unit)?,
    ) {
        val pipCommander = GlobalDiScope.provideOrNull<PipCommander>()
        if (pipCommander == null) {
            onError?.invoke(PipEnterError.SdkIsNotInitialized)
            return
        }

        pipCommander.enterPip(onSuccess, onError)
    }

    /**
     * Does nothing when no `PipCommander` is resolvable.
     */
    internal fun closePip() {
        val pipCommander = GlobalDiScope.provideOrNull<PipCommander>()
        pipCommander?.closePip()
    }

    /**
     * Reports false when `PipObservable` cannot be resolved, as well as when not in
     * picture-in-picture.
     */
    internal fun isInPip(): Boolean {
        val pipObservable = GlobalDiScope.provideOrNull<PipObservable>()
        return pipObservable?.isInPipMode(null) ?: false
    }
}

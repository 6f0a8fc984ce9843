package com.zendevia.sdk

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.bus.FwBus
import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.SealedTypeAdapterFactory
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.module.DiModule
import com.zendevia.featuretoggle.ToggleHub
import com.zendevia.imageloading.ImageLoader
import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import com.zendevia.logger.Logger
import com.zendevia.network.http.HttpClient
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsInteractionRemoteModel
import com.zendevia.remotelogger.QosReporterFactory
import com.zendevia.remotelogger.RemoteLoggerFactory
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionManagerFactory
import com.zendevia.storage.KeyValueStorage
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.UniqueIdProvider
import java.util.UUID

// The values FireworkIoc binds in its basic and core modules.

internal fun contextProvider(config: FireworkSdkConfig): Context = config.context.applicationContext

internal fun hostAppImageLoaderProvider(config: FireworkSdkConfig): ImageLoader = checkNotNull(config.imageLoaderImpl)

internal fun toggleHubProvider(oauthAppId: String) = ToggleHub(oauthAppId)

internal fun isStoryBlockScopeProvider() = false

/** The global scope is no story block's, so it is never compact. */
internal fun storyBlockCompactStateProvider() = StoryBlockCompactStateProvider(isInCompactStoryBlock = false)

internal fun subtitleHelperProvider(config: FireworkSdkConfig, storage: KeyValueStorage) = SubtitleHelper(storage)

internal fun keyboardUtilsProvider() = KeyboardUtils()

internal fun clientIdProvider(config: FireworkSdkConfig) = config.clientId

internal fun redirectCountProvider() = FireworkIoc.ADS_CONFIG_REDIRECT_RETRIES_COUNT

internal fun nabooBaseUrlProvider(baseUrl: String) = baseUrl

internal fun pixelBaseUrlProvider(pixelBaseUrl: String) = pixelBaseUrl

internal fun autoPlayProvider() = true

internal fun enableCacheProvider(config: FireworkSdkConfig) = config.enableCache

internal fun maxCacheSizeProvider(config: FireworkSdkConfig) = config.maxCacheSizeBytes

internal fun checksumRequiredProvider(config: FireworkSdkConfig) = config.checksumRequired

internal fun muteOnLaunchProvider(config: FireworkSdkConfig) = config.muteOnLaunch

/** A guest id made once per client id and kept in storage. */
internal fun internalUserIdProvider(config: FireworkSdkConfig, storage: KeyValueStorage) = InternalUserIdProvider {
    val key = "guest_user_id_${config.clientId}"
    storage.getString(key).ifEmpty { UUID.randomUUID().toString().also { storage.setValue(key, it) } }
}

internal fun networkMonitorProvider(context: Context) = NetworkMonitor(context)

/** Starts the full-screen player for the host app, with ids of its own and the traffic sources of share links. */
internal fun playerLauncherProvider(context: Context) =
    PlayerLauncher(context, GlobalDiScope.provide(), GlobalDiScope.provide())

internal fun asteriskNotationFilterMatcherProvider() = AsteriskNotationFilterMatcher()

/** The details API reads a livestream's interactions by their `interaction_type`. */
internal fun gsonProvider(): Gson = GsonBuilder().registerTypeAdapterFactory(
    SealedTypeAdapterFactory(LivestreamDetailsInteractionRemoteModel::class, "interaction_type", LivestreamDetailsInteractionRemoteModel.Unknown::class)
).create()

internal fun uniqueIdProvider() = UniqueIdProvider { UUID.randomUUID().toString() }

internal fun timeHelperProvider() = TimeHelper()

internal fun sessionManagerProvider(): SessionManager = SessionManagerFactory.create()

internal fun fwBusProvider() = FwBus()

internal fun fwReadOnlyBusProvider(): FwReadOnlyBus = GlobalDiScope.provide<FwBus>()

/**
 * Binds what needs the basic and core modules already in place: the device id and web socket
 * URL, the token request's settings, and the remote log and QoS uploads (the log appender is
 * registered with Logger here, and built on its first log line).
 */
internal fun DiModule.registerExtendedDependencies(
    fwUserIdProvider: InternalUserIdProvider,
    fireworkSdkConfig: FireworkSdkConfig,
    uniqueIdProvider: UniqueIdProvider,
    webSocket: String,
) {
    val deviceId = fwUserIdProvider.getUserId()
    singleProvide<String>("DEVICE_ID_QUALIFIER") { deviceId }
    singleProvide<String>("WEB_SOCKET_BASE_URL_QUALIFIER") { webSocket }
    // Resolved now, on the thread that runs init: the session manager watches the app's lifecycle,
    // which only the main thread may do, and the first token request runs on an IO thread.
    val sessionManager: SessionManager = GlobalDiScope.provide()
    singleProvide<AuthenticatorConfigProvider> {
        object : AuthenticatorConfigProvider {
            override fun getClientId() = fireworkSdkConfig.clientId
            override fun getUserId() = deviceId
            override fun getHostUserId() = fireworkSdkConfig.userId.takeIf { it.isNotEmpty() }
            override fun getSessionId() = sessionManager.session
        }
    }
    singleProvide<QosReporter> {
        QosReporterFactory.create(
            trackingFilter = get<TrackingFilter>(),
            pixelBaseUrl = get("PIXEL_BASE_URL_QUALIFIER"),
            authenticator = get<Authenticator>(),
            httpClient = get<HttpClient>(),
            clientId = fireworkSdkConfig.clientId,
            deviceId = deviceId,
            environmentInfoProvider = get<EnvironmentInfoProvider>(),
            productInfoProvider = get<ProductInfoProvider>(),
            sessionManager = get<SessionManager>(),
            timeHelper = get<TimeHelper>(),
        )
    }
    singleProvide<LogAppender>("REMOTE_LOG_APPENDER_QUALIFIER") {
        RemoteLoggerFactory.createRemoteLogAppender(
            trackingFilter = get<TrackingFilter>(),
            pixelBaseUrl = get("PIXEL_BASE_URL_QUALIFIER"),
            authenticator = get<Authenticator>(),
            httpClient = get<HttpClient>(),
            clientId = fireworkSdkConfig.clientId,
            deviceId = deviceId,
            environmentInfoProvider = get<EnvironmentInfoProvider>(),
            productInfoProvider = get<ProductInfoProvider>(),
            sessionManager = get<SessionManager>(),
            timeHelper = get<TimeHelper>(),
        )
    }
    Logger.registerAppender(RemoteLogAppenderOnDemand)
}

/** The remote log appender, built from DI on the first log line, once init has bound what it needs. */
private object RemoteLogAppenderOnDemand : LogAppender {
    private val appender: LogAppender by lazy { GlobalDiScope.provide("REMOTE_LOG_APPENDER_QUALIFIER") }
    override val filter: LogFilter get() = appender.filter
    override fun appendLog(level: LogLevel, tag: String, message: String, tr: Throwable?) =
        appender.appendLog(level, tag, message, tr)
}

/** Runs on IO after init: fetches the first token, so the first requests need not wait for it. */
internal suspend fun afterInitTask() {
    GlobalDiScope.provide<Authenticator>().getRefreshedToken()
}

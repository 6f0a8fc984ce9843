package scratch

import android.content.Context
import com.google.gson.Gson
import com.zendevia.analyticsevents.hostAppAnalyticsServiceModule
import com.zendevia.authentication.authenticationServiceModule
import com.zendevia.bus.FwBus
import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.locale.localeModule
import com.zendevia.common.productinfo.commonServiceModule
import com.zendevia.common.SdkStateHolder
import com.zendevia.datatracking.dataTrackingServiceModule
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.di.functions.module as diModule
import com.zendevia.di.functions.startDi
import com.zendevia.environmentsettings.environmentSettingsModule
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.network.http.HttpClientLogger
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionManagerFactory
import com.zendevia.storage.CacheWindowManager
import com.zendevia.storage.CacheWindowManagerFactory
import com.zendevia.storage.KeyValueStorage
import com.zendevia.storage.KeyValueStorageFactory
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.trackingFilterServiceModule
import com.zendevia.useragent.UserAgentConfigProvider
import com.zendevia.useragent.userAgentServiceModule
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.EnvironmentInfoProviderFactory
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.logger.Logger
import com.zendevia.remotelogger.QosReporterFactory
import com.zendevia.remotelogger.RemoteLoggerFactory
import com.zendevia.remotelogger.qos.QosReporter
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** Scratch: FireworkIoc's wiring without the UI modules (not committed). */
object ScratchInit {
    var level = TrackingLevel.ALL
    var done = false
    fun init() {
        if (done) return
        done = true
        val ctx: Context = RuntimeEnvironment.getApplication()
        startDi {
            modules(diModule {
                singleProvide<Context> { ctx }
                singleProvide<String>("CLIENT_ID_QUALIFIER") { "test-client" }
                singleProvide<String>("NABOO_BASE_URL_QUALIFIER") { "http://localhost:18765" }
                singleProvide<String>("PIXEL_BASE_URL_QUALIFIER") { "http://localhost:18765/" }
                singleProvide<Boolean>("CHECKSUM_REQUIRED_QUALIFIER") { false }
                singleProvide<UserAgentConfigProvider> { object : UserAgentConfigProvider { override val productName = "p"; override val productVersion = "1" } }
                singleProvide<NetworkMonitor> { NetworkMonitor(get()) }
                singleProvide<AsteriskNotationFilterMatcher> { AsteriskNotationFilterMatcher() }
                singleProvide<() -> TrackingLevel>("TRACKING_LEVEL_QUALIFIER") { { level } }
                singleProvide<Gson> { Gson() }
                singleProvide<KeyValueStorage> { KeyValueStorageFactory.create(get()) }
                singleProvide<CacheWindowManager> { CacheWindowManagerFactory.create(get(), 1000L) }
                singleProvide<EnvironmentInfoProvider> { EnvironmentInfoProviderFactory.create(get()) }
                singleProvide<UniqueIdProvider> { UniqueIdProvider { UUID.randomUUID().toString() } }
                singleProvide<TimeHelper> { TimeHelper() }
                singleProvide<SessionManager> { SessionManagerFactory.create() }
                singleProvide<FwBus> { FwBus() }
                singleProvide<HttpClient> { HttpClientFactory.create(object : HttpClientConfigProvider {
                    override val baseUrl = "http://localhost:18765"
                    override val logger = object : HttpClientLogger {
                        override fun e(message: String, throwable: Throwable?) { println("HTTP E $message $throwable") }
                        override fun i(message: String) {}
                        override fun v(message: String) { println("HTTP V $message") }
                        override fun w(message: String, throwable: Throwable?) {}
                    }
                }) }
                singleProvide<String>("DEVICE_ID_QUALIFIER") { "device-1" }
                singleProvide<com.zendevia.imageloading.ImageLoader>("HOST_APP_IMAGE_LOADER_QUALIFIER") { com.zendevia.imageloading.picasso.PicassoImageLoaderFactory.createInstance(ctx) }
                singleProvide<AuthenticatorConfigProvider> { object : AuthenticatorConfigProvider {
                    override fun getClientId() = "test-client"; override fun getUserId() = "device-1"
                    override fun getHostUserId() = "host-user"; override fun getSessionId() = "s1" } }
            }, localeModule, authenticationServiceModule, commonServiceModule, trackingFilterServiceModule,
                dataTrackingServiceModule, environmentSettingsModule, hostAppAnalyticsServiceModule, userAgentServiceModule)
            module(diModule {
                singleProvide<QosReporter> { QosReporterFactory.create(get(), get("PIXEL_BASE_URL_QUALIFIER"), get(), get(), "test-client", "device-1", get(), get(), get(), get()) }
            })
        }
        Logger.registerAppender(RemoteLoggerFactory.createRemoteLogAppender(GlobalDiScope.provide(), GlobalDiScope.provide("PIXEL_BASE_URL_QUALIFIER"),
            GlobalDiScope.provide(), GlobalDiScope.provide(), "test-client", "device-1", GlobalDiScope.provide(), GlobalDiScope.provide(), GlobalDiScope.provide(), GlobalDiScope.provide()))
        Logger.registerAppender(object : com.zendevia.logger.LogAppender {
            override val filter = com.zendevia.logger.LogFilter { _, _, _, _ -> true }
            override fun appendLog(level: com.zendevia.logger.LogLevel, tag: String, message: String, tr: Throwable?) = println("LOG $level $tag $message $tr")
        })
    }
}

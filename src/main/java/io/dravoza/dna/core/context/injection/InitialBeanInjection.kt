/*
 * Wires the streaming core into a BeanStore in phases. registerInitialBeans builds error
 * aggregation, the coroutine context, the JS call executor, format-specific manifest processing,
 * two OkHttp clients and the local proxy WebServer. registerPostPlaybackBeans adds the player
 * wrapper, behaviour and analytics services once a PlayerInteractor exists, and updateInitialBeans
 * later applies a DnaConfiguration to beans first built with defaults. Each helper pulls its
 * dependencies back out of the store with getBean, so the order of registration inside and between
 * these functions matters: a bean must be registered before any helper that looks it up. Proxy
 * requests reach the WebServer, which holds an ordered list of executors that share the customer
 * HTTP client and one TargetUrlManager.
 */
package io.dravoza.dna.core.context.injection

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.AnalyticsHandler
import io.dravoza.dna.core.analytics.AnalyticsService
import io.dravoza.dna.core.analytics.CdnAnalyticsReporter
import io.dravoza.dna.core.binary.PASegmentProxyRequestExecutor
import io.dravoza.dna.core.binary.SegmentCallBackStore
import io.dravoza.dna.core.binary.SegmentCallFactory
import io.dravoza.dna.core.binary.SegmentHandler
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.DnaCoroutineExceptionHandler
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.http.bandwidth.BandwidthNetworkInterceptor
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.DefaultCallExecutor
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.media.DefaultPlayerWrapper
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.media.SingleThreadPlayerWrapper
import io.dravoza.dna.core.proxy.FallbackSegmentProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.RedirectProxyRequestExecutor
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.WebServer
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestProxyRequestExecutor
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.stream.dash.DashLexer
import io.dravoza.dna.core.stream.dash.DashManifestRewriter
import io.dravoza.dna.core.stream.dash.DashManifestService
import io.dravoza.dna.core.stream.hls.AbsoluteUrlLineProcessor
import io.dravoza.dna.core.stream.hls.HlsManifestService
import io.dravoza.dna.core.stream.hls.IgnoreLineProcessor
import io.dravoza.dna.core.stream.hls.MainManifestProcessor
import io.dravoza.dna.core.stream.hls.PlaylistHeaderProcessor
import io.dravoza.dna.core.stream.hls.PlaylistManifestProcessor
import io.dravoza.dna.core.transfer.DnaBehaviourHandler
import io.dravoza.dna.core.transfer.DnaBehaviourService
import io.dravoza.dna.core.utils.Debug
import io.dravoza.dna.core.utils.InMemoryCookieJar

import java.net.Proxy

import kotlin.coroutines.CoroutineContext

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * This section contains all beans that need to be started at the beginning or that we need at the beginning.
 */

fun BeanStore.registerInitialBeans(routerUrl: HttpUrl, listener: BandwidthListener?) {
    // Register the Error Aggregator
    val aggregator = ErrorAggregator().also { registerBean(it) }

    // Register the Coroutine Scope
    val dnaCoroutineScope = DnaCoroutineContext(routerUrl).plus(DnaCoroutineExceptionHandler(aggregator))
            .also { registerBean<CoroutineContext>(it) }

    // Initiate the js call executor
    registerBean(DefaultCallExecutor())

    // Registering CDN Analytics Reporter (used by many beans to report).
    registerBean(CdnAnalyticsReporter(stateManager))

    // Register the manifest handling beans for the stream format.
    registerManifestBean()

    // Registering bandwidth monitoring.
    listener?.let {
        // The meter is only registered when a listener is given; registerOkHttpClientBean reads it
        // back as an optional bean, so it must be registered before that call.
        registerBean(BandwidthMeter(aggregator, it, dnaCoroutineScope))
    }

    // Init an interceptor to plug into our backend to monitor bandwidth if needed
    registerOkHttpClientBean()

    // Registering proxy
    registerProxyBean()

}

/**
 * Needs the CallExecutor and CdnAnalyticsReporter from registerInitialBeans, so it runs after it.
 * Its PlayerWrapper is also needed by registerMediaElementDispatcherBean and
 * registerLatencyReporterBean.
 */
fun BeanStore.registerPostPlaybackBeans(qosModule: QosModule?, playerInteractor: PlayerInteractor) {
    // A module registered here makes registerDefaultQosModuleBean skip creating its
    // DefaultQosModule. With null, that fallback is used.
    if (qosModule != null) {
        registerBean(qosModule)
    }

    registerPlayerWrapper(playerInteractor)

    registerDnaBehaviorService()

    registerAnalyticsService()
}

/**
 * Registers a [PlayerWrapper], confined to the player's looper thread when the player provides one.
 */
fun BeanStore.registerPlayerWrapper(playerInteractor: PlayerInteractor) {
    val bean: PlayerWrapper = playerInteractor.looper()?.let {
        SingleThreadPlayerWrapper(playerInteractor, it)
    } ?: DefaultPlayerWrapper(playerInteractor)

    registerBean(bean)
}

/**
 * Builds the manifest pipeline for the session's stream format. The HLS and DASH branches each
 * register their own processors plus a manifest service; registerProxyBean later fetches a
 * ManifestService bean, so this must run before it.
 */
@Suppress("UNCHECKED_CAST")
private fun BeanStore.registerManifestBean() {
    // The ManifestHandler constructor argument is resolved from the store by its inferred type, so
    // that bean has to be registered already.
    val manifestHandler = ManifestHandler(getBean())
    registerBean(manifestHandler)

    when (sessionInformation.media.format) {
        StreamFormat.HLS -> {
            val urlProcessor = AbsoluteUrlLineProcessor().also { registerBean(it) }

            val ignoreLineProcessor = IgnoreLineProcessor().also { registerBean(it) }
            // The header processor exists only for a positive latency. With latency 0 the playlist
            // processor gets null, and no PlaylistHeaderProcessor bean is registered.
            val playlistHeaderProcessor = if (sessionInformation.media.latency > 0) {
                PlaylistHeaderProcessor(ignoreLineProcessor, sessionInformation.media.latency).also { registerBean(it) }
            } else {
                null
            }

            // The URL processor instance is shared by both the playlist and main-manifest
            // processors.
            val playlistProcessor = PlaylistManifestProcessor(urlProcessor, playlistHeaderProcessor).also { registerBean(it) }
            val mainPlaylistProcessor =
                    MainManifestProcessor(urlProcessor, ignoreLineProcessor).also { registerBean(it) }

            // Registering HLS service to check and process manifests
            HlsManifestService(manifestHandler, mainPlaylistProcessor, playlistProcessor)
                    .also { registerBean(it) }
        }
        StreamFormat.DASH -> {
            val dashLexer = DashLexer().also { registerBean(it) }

            // A latency of 0 or less becomes null for the rewriter. For example, 0 gives null and
            // 4 gives 4.
            var latency: Int? = null
            if (sessionInformation.media.latency > 0) {
                latency = sessionInformation.media.latency
            }

            // Registering DASH service to process manifests
            val dashManifestRewriter = DashManifestRewriter(dashLexer, latency).also { registerBean(it) }
            DashManifestService(manifestHandler, dashManifestRewriter)
                    .also { registerBean(it) }
        }
    }
}

/**
 * Builds two clients from one builder. The backend client takes the proxy and QA settings. The
 * customer client is derived from it and additionally gets a cookie jar and, when a BandwidthMeter
 * bean exists, a bandwidth network interceptor.
 */
internal fun BeanStore.registerOkHttpClientBean() {

    val bandwidthMeter: BandwidthMeter? = getOptionalBean()

    // we don't want to deal with any system proxy or any other unexpected redirections
    // except when this is a test and we use local proxies to simulate network states
    val okHttpBuilder = OkHttpClient.Builder().apply {
        // Outside QA/debug builds the client bypasses any system proxy. In QA/debug it keeps the
        // default proxy selection.
        if (!Debug.isQAorDebug()) {
            proxy(Proxy.NO_PROXY)
        }
    }

    QALogging.HTTP.registerQAHTTPInterceptorIfRelevant(okHttpBuilder)

    // Built before newBuilder is called, so the cookie jar and interceptor added below apply only
    // to the customer client, not to this one.
    val backendOkHttpClient = okHttpBuilder.build()
    val customerOkHttpClientBuilder = backendOkHttpClient.newBuilder().apply {
        // Each build of this client gets a fresh in-memory cookie jar.
        cookieJar(InMemoryCookieJar())

        bandwidthMeter?.run {
            addNetworkInterceptor(
                BandwidthNetworkInterceptor(stateManager, this, sessionInformation.media.format)
            )
        }
    }

    val customerOkHttpClient = customerOkHttpClientBuilder.build()
    // Both clients are registered under string names, so lookups must use these exact names.
    // registerProxyBean fetches the customer one as a Call.Factory.
    registerBean("backendOkHttpClient", backendOkHttpClient)
    registerBean("customerOkHttpClient", customerOkHttpClient)
}

/**
 * Builds the proxy chain. It expects the customer client, CoroutineContext, CallExecutor,
 * ManifestService and CdnAnalyticsReporter to be registered first, which is why
 * registerInitialBeans calls it last.
 */
private fun BeanStore.registerProxyBean() {
    // customer okhttp client for proxy requests
    val okHttpClient = getBean<Call.Factory>("customerOkHttpClient")

    val coroutineContext = getBean<CoroutineContext>()
    val jsExecutor = getBean<CallExecutor>()
    val manifestService = getBean<ManifestService>()
    val cdnAnalyticsReporter = getBean<CdnAnalyticsReporter>()

    // The media's original URL must parse as an HttpUrl; otherwise the non-null assertion throws
    // and registration stops here.
    val targetUrlManager = TargetUrlManager(sessionInformation.media.originalUrl.toString().toHttpUrlOrNull()!!)
            .also { registerBean(it) }

    val segmentCallBackStore = SegmentCallBackStore().also { registerBean(it) }
    // The segment handler and its call factory share one callback store, the instance registered
    // just above.
    val segmentHandler = SegmentHandler(jsExecutor, segmentCallBackStore).also { registerBean(it) }
    val proxyRequestFactory = ProxyRequestFactory(targetUrlManager).also { registerBean(it) }

    val redirectProxyRequestExecutor = RedirectProxyRequestExecutor(targetUrlManager).also { registerBean(it) }
    val manifestProxyRequestExecutor =
            ManifestProxyRequestExecutor(okHttpClient, manifestService, proxyRequestFactory, targetUrlManager, sessionInformation.media.format)
                    .also { registerBean(it) }
    val segmentCallFactory = SegmentCallFactory(segmentHandler).also { registerBean(it) }
    val paSegmentProxyRequestExecutor =
            PASegmentProxyRequestExecutor(stateManager, segmentCallFactory, targetUrlManager, sessionInformation.media.format)
                    .also { registerBean(it) }
    // Starts with the configuration's default value. updateInitialBeans later overrides it with
    // the value from the actual DnaConfiguration.
    val fallbackSegmentProxyRequestExecutor =
            FallbackSegmentProxyRequestExecutor(okHttpClient, proxyRequestFactory, sessionInformation.media.format, cdnAnalyticsReporter,
                    Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK.defaultValue)
                    .also { registerBean(it) }

    // Executors are tried in this order; the redirect executor comes last
    val proxyRequestExecutors = listOf<ProxyRequestExecutor>(
            manifestProxyRequestExecutor,
            paSegmentProxyRequestExecutor,
            fallbackSegmentProxyRequestExecutor,
            redirectProxyRequestExecutor)

    // The server gets the shared coroutine context, whose exception handler reports to the
    // ErrorAggregator, and listens on the session's proxy port.
    registerBean(WebServer(proxyRequestExecutors, coroutineContext, sessionInformation.proxyPort))

}

/**
 * Needs the CallExecutor and CdnAnalyticsReporter registered by registerInitialBeans.
 */
private fun BeanStore.registerAnalyticsService() {
    val jsExecutor = getBean<CallExecutor>()
    val cdnAnalyticsReporter = getBean<CdnAnalyticsReporter>()
    val analyticsHandler = AnalyticsHandler(jsExecutor).also { registerBean(it) }
    registerBean(AnalyticsService(stateManager, cdnAnalyticsReporter, analyticsHandler))

}

/**
 *  Registers the [DnaBehaviourService].
 */
private fun BeanStore.registerDnaBehaviorService() {
    val jsExecutor = getBean<CallExecutor>()
    val dnaBehaviourHandler = DnaBehaviourHandler(jsExecutor).also { registerBean(it) }
    DnaBehaviourService(dnaBehaviourHandler).also { registerBean(it) }
}

/**
 * Must run after registerInitialBeans, since both beans are fetched with getBean. It applies the
 * real configuration flags to the fallback executor and the error aggregator's JS funnel.
 */
fun BeanStore.updateInitialBeans(dnaConfiguration: DnaConfiguration) {
    getBean<FallbackSegmentProxyRequestExecutor>().setEnabled(
            dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK))

    getBean<ErrorAggregator>().setEnableJsFunnel(dnaConfiguration.getBooleanConfiguration(Configurations.ERROR_FUNNEL_ENABLE_JS))

}

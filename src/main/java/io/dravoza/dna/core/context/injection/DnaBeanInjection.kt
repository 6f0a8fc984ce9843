/*
 * Builds the core object graph at startup: registerDnaBeans calls each register step in a fixed
 * order, and each step takes collaborators already in the BeanStore, reads tuning values from
 * DnaConfiguration, then constructs and registers new beans. The order is load-bearing. getBean is
 * used for dependencies that must exist, while getOptionalBean lets a disabled feature be absent
 * and pass null, such as the VPN observer, bandwidth meter, CPU observer or GC observer. Many
 * beans share the store's CallExecutor, CoroutineContext, ErrorAggregator, BinaryDataStore and
 * ChunkPool. The SDK level and boolean flags choose which variants get registered. Beans looked up
 * by name, plus CallExecutor, CoroutineContext, ErrorAggregator and SegmentCallBackStore, are read
 * here but never registered here, so they must be in the store before this runs.
 */
package io.dravoza.dna.core.context.injection

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager

import io.sentry.SentryClientFactory
import io.sentry.android.AndroidSentryClientFactory
import io.sentry.event.UserBuilder
import io.dravoza.dna.core.BuildConfig
import io.dravoza.dna.core.analytics.Ticker
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.analytics.registerSessionInformationBean
import io.dravoza.dna.core.backend.AvailabilityZoneRefresher
import io.dravoza.dna.core.binary.BinaryDataInteractor
import io.dravoza.dna.core.binary.SegmentCallBackStore
import io.dravoza.dna.core.binary.SegmentRequestInteractor
import io.dravoza.dna.core.binary.hash.HashHandler
import io.dravoza.dna.core.binary.hash.HashInteractor
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.ChunkPool
import io.dravoza.dna.core.binary.store.DirectChunkPool
import io.dravoza.dna.core.binary.store.HeapChunkPool
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.state.StateInteractor
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.error.ErrorInteractor
import io.dravoza.dna.core.error.SentryErrorFunnel
import io.dravoza.dna.core.http.HttpRequestHandler
import io.dravoza.dna.core.http.HttpRequestInteractor
import io.dravoza.dna.core.http.RequestFactory
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.PanamaConfigurationFactory
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.js.PeerAgentConfigurationFactory
import io.dravoza.dna.core.js.WebViewJavaScriptInterpreter
import io.dravoza.dna.core.log.LoggerInteractor
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.media.BitrateReporter
import io.dravoza.dna.core.media.JSPlayerInteractor
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.monitoring.AdaptiveResourceHandler
import io.dravoza.dna.core.monitoring.BatteryWatcher
import io.dravoza.dna.core.monitoring.CpuWatcher
import io.dravoza.dna.core.monitoring.MemoryWatcher
import io.dravoza.dna.core.monitoring.Watchdog
import io.dravoza.dna.core.monitoring.Watcher
import io.dravoza.dna.core.monitoring.upload.UploadThrottler
import io.dravoza.dna.core.monitoring.upload.UploadThrottlingHandler
import io.dravoza.dna.core.peer.PeerConnectionFactory
import io.dravoza.dna.core.peer.PeerConnectionHandler
import io.dravoza.dna.core.peer.PeerConnectorInteractor
import io.dravoza.dna.core.peer.PeerDataChannelPool
import io.dravoza.dna.core.peer.signaling.MessageSerializer
import io.dravoza.dna.core.peer.signaling.SdpEncoder
import io.dravoza.dna.core.peer.signaling.SignalingConnectionFactory
import io.dravoza.dna.core.peer.signaling.SignalingHandler
import io.dravoza.dna.core.system.BaseNetworkObserver
import io.dravoza.dna.core.system.BatteryService
import io.dravoza.dna.core.system.CpuObserver
import io.dravoza.dna.core.system.CpuProcStatObserver
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.system.CpuTopObserver
import io.dravoza.dna.core.system.CpuUpTimeObserver
import io.dravoza.dna.core.system.GarbageCollectorObserver
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.system.NatDetectionService
import io.dravoza.dna.core.system.NetworkHandler
import io.dravoza.dna.core.system.NetworkObserver
import io.dravoza.dna.core.system.NetworkObserverApi19
import io.dravoza.dna.core.system.NetworkObserverApi21AndHigher
import io.dravoza.dna.core.system.NetworkService
import io.dravoza.dna.core.system.SystemInformationService
import io.dravoza.dna.core.system.VpnObserver
import io.dravoza.dna.core.system.VpnObserverApi21AndHigher
import io.dravoza.dna.core.tracker.TrackerHandler
import io.dravoza.dna.core.tracker.TrackerInteractor
import io.dravoza.dna.core.utils.currentNetworkType
import io.dravoza.dna.core.utils.isLowRamDevice
import io.dravoza.dna.core.utils.isVpnConnected
import io.dravoza.dna.core.utils.loadProperty
import io.dravoza.dna.core.utils.packageInfo

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers

import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Registers every core bean in dependency order. Each later step may read beans that an earlier
 * step registered, so moving a call can turn a getOptionalBean into a silent null or make a
 * getBean call fail.
 */
@ExperimentalUnsignedTypes
fun registerDnaBeans(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    // Runs first so that registerNetworkBean can hand the optional VpnObserver to NetworkService.
    // When this step registers nothing, NetworkService receives null.
    registerVpnBean(beanStore, dnaConfiguration)
    registerNetworkBean(beanStore)
    // Must run before registerSystemBean, because CpuService captures the optional CpuObserver
    // when it is constructed. Swapping these two lines would leave CpuService without an observer.
    registerCpuObserver(beanStore, dnaConfiguration)
    // Registers MemoryService, BatteryService and CpuService. registerStore needs
    // MemoryService.maxMemory to size the chunk pool, and the GC observer and watchdog steps also
    // need these services, so this step must come before them.
    registerSystemBean(beanStore)
    registerStore(beanStore, dnaConfiguration)
    // Runs before the watchdog step so that MemoryWatcher can pick up the GarbageCollectorObserver
    // through getOptionalBean.
    registerGarbageCollectorObserver(beanStore, dnaConfiguration)
    registerWatchDogBean(beanStore, dnaConfiguration)
    // ErrorAggregator is read with getBean but is not registered anywhere in this function, so it
    // must already be in the store when registration starts.
    val errorAggregator = beanStore.getBean(ErrorAggregator::class.java)
    beanStore.registerBean(StateInteractor(beanStore.stateManager, errorAggregator))
    beanStore.registerBean(LoggerInteractor())
    registerTimespanKeeper(beanStore)
    registerAvailabilityZoneBean(beanStore, dnaConfiguration)
    registerErrorFunnelBean(beanStore, dnaConfiguration)
    // The data, hash, peer and HTTP steps all need the BinaryDataStore and ChunkPool from
    // registerStore, so they must stay after it.
    registerDataBean(beanStore)
    registerHashBean(beanStore)
    registerPeerBean(beanStore, dnaConfiguration)
    registerTrackerBean(beanStore, dnaConfiguration)
    registerHttpBean(beanStore)
    beanStore.registerMediaBeans(dnaConfiguration)
    // Needs PlayerWrapper and BitrateReporter to be in the store at this point, so it must stay
    // after registerMediaBeans.
    registerJSPlayerInteractor(beanStore)
    // getBeans(PanamaInteractor) is evaluated here, so only PanamaInteractor beans registered
    // before this line reach the interpreter. CpuWatcher presence, which the watchdog step
    // decides, is also read here.
    registerPeerAgentBean(beanStore, dnaConfiguration)
    beanStore.registerQosReporterBean(dnaConfiguration)
    registerSessionInformationBean(beanStore, dnaConfiguration)
    registerUploadThrottlerBeanIfRelevant(beanStore, dnaConfiguration)
    beanStore.registerAnalyticsBeans(dnaConfiguration)
    // Runs last, so it configures whatever BandwidthMeter is in the store by then. If none was
    // registered, it does nothing.
    updateBandwidthMeterConfig(beanStore, dnaConfiguration)
}

/**
 * Overwrites the percentile on the optional BandwidthMeter with the configured value converted to
 * Float. When no meter is registered, the safe call skips the assignment.
 */
fun updateBandwidthMeterConfig(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    beanStore.getOptionalBean(BandwidthMeter::class.java)?.let {
        it.percentile = dnaConfiguration.getNumericConfiguration(Configurations.BITRATE_ESTIMATOR_PERCENTILE).toFloat()
    }
}

/**
 * Wires JSPlayerInteractor from three beans that are all required, so each one must be registered
 * earlier in the order.
 */
fun registerJSPlayerInteractor(beanStore: BeanStore) {
    beanStore.registerBean(
        JSPlayerInteractor(
            beanStore.getBean(PlayerWrapper::class.java),
            beanStore.getBean(ErrorAggregator::class.java),
            beanStore.getBean(BitrateReporter::class.java)
        )
    )
}

/**
 * Sizes the chunk pool from the available heap: chunkCount = maxMemory / chunkSize *
 * recyclingRatio, truncated to Int. For example, maxMemory 268435456 with chunkSize 65536 gives
 * 4096 chunks, and a ratio of 0.5 brings that to 2048.
 */
@ExperimentalUnsignedTypes
private fun registerStore(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    val memoryService = beanStore.getBean(MemoryService::class.java)
    val directAllocation = dnaConfiguration.getBooleanConfiguration(Configurations.CHUNK_DIRECT_ALLOCATION)
    val chunkSize = dnaConfiguration.getNumericConfiguration(Configurations.CHUNK_SIZE).toInt()
    val recyclingRatio = dnaConfiguration.getNumericConfiguration(Configurations.CHUNK_RECYCLING_RATIO).toDouble()
    val chunkCount = (memoryService.maxMemory / chunkSize * recyclingRatio).toInt()
    // The direct-allocation flag picks the pool type. The same pool instance is registered and
    // also wrapped by BinaryDataStore, so later getBean(ChunkPool) calls in the HTTP and peer
    // steps get this shared pool.
    val chunkPool: ChunkPool = if (directAllocation) DirectChunkPool(chunkCount, chunkSize) else HeapChunkPool(chunkCount, chunkSize)
    beanStore.registerBean(chunkPool)
    beanStore.registerBean(BinaryDataStore(chunkPool))
}

/**
 * Builds the refresher that polls availability zones. A Ticker over endlessSequence(refreshTime)
 * paces the refreshes, a second endlessSequence built from the four retry values paces the
 * retries, and the requests carry the session key and content id.
 */
private fun registerAvailabilityZoneBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    // Fetched by name and cast to the Call.Factory interface. An OkHttpClient satisfies this cast
    // because it implements Call.Factory.
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val retryMinDelay = dnaConfiguration.getNumericConfiguration(Configurations.AVAILABILITY_ZONE_RETRY_MIN_DELAY).toLong()
    val retryMaxDelay = dnaConfiguration.getNumericConfiguration(Configurations.AVAILABILITY_ZONE_RETRY_MAX_DELAY).toLong()
    val retryMinFactor = dnaConfiguration.getNumericConfiguration(Configurations.AVAILABILITY_ZONE_RETRY_MIN_FACTOR).toDouble()
    val retryMaxFactor = dnaConfiguration.getNumericConfiguration(Configurations.AVAILABILITY_ZONE_RETRY_MAX_FACTOR).toDouble()
    val refreshTime = dnaConfiguration.getNumericConfiguration(Configurations.AVAILABILITY_ZONE_REFRESH_TIME).toLong()

    val availabilityZoneRefresher = AvailabilityZoneRefresher(
        backendOkHttpClient,
        Ticker(endlessSequence(refreshTime)),
        endlessSequence(retryMinDelay, retryMaxDelay, retryMinFactor, retryMaxFactor),
        beanStore.sessionInformation.dravozaKey,
        beanStore.sessionInformation.media.contentId,
        coroutineContext
    )
    beanStore.registerBean(availabilityZoneRefresher)
}

/**
 * Registers a VPN observer only on API 21+ and only when the observer flag is on. Otherwise
 * nothing is registered and later steps see null.
 */
@ExperimentalUnsignedTypes
fun registerVpnBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_VPN_OBSERVER)
    ) {
        val connectivityManager = beanStore.getAndroidService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Killing on VPN activation needs the config flag and also requires the session not to be
        // a QoS tester. A QoS tester never gets kill behaviour, whatever the flag says.
        val killOnVpnEnabled = dnaConfiguration.getBooleanConfiguration(Configurations.KILL_ON_VPN_ACTIVATION) &&
                !dnaConfiguration.isQosTester
        beanStore.registerBean(
            VpnObserverApi21AndHigher(
                connectivityManager,
                beanStore.stateManager,
                killOnVpnEnabled,
                connectivityManager.isVpnConnected()
            )
        )
    }
}

/**
 * Builds the network stack. NetworkHandler runs on the shared CallExecutor, and
 * BaseNetworkObserver is seeded with the network type current at startup. A platform-specific
 * wrapper is then chosen by SDK level, and NetworkService combines that wrapper with the optional
 * VPN observer.
 */
fun registerNetworkBean(beanStore: BeanStore) {
    val vpnObserver = beanStore.getOptionalBean(VpnObserver::class.java)
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val connectivityManager = beanStore.getAndroidService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkHandler = NetworkHandler(coroutineExecutor)
    beanStore.registerBean(networkHandler)
    val networkObserver = BaseNetworkObserver(networkHandler, connectivityManager.currentNetworkType())

    // API 21+ gets the implementation built on ConnectivityManager. Older levels get
    // NetworkObserverApi19, which wraps only the base observer.
    val platformNetworkObserver: NetworkObserver =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkObserverApi21AndHigher(connectivityManager, networkObserver)
        } else {
            NetworkObserverApi19(networkObserver)
        }
    beanStore.registerBean(platformNetworkObserver)

    beanStore.registerBean(NetworkService(platformNetworkObserver, vpnObserver))
}

/**
 * Requires a non-null androidContext, because `!!` throws a NullPointerException when it is null.
 * The optional CpuObserver is read here, which is why registerCpuObserver has to run first.
 */
fun registerSystemBean(beanStore: BeanStore) {
    val androidContext = beanStore.androidContext!!
    val activityManager =
        beanStore.getAndroidService(Context.ACTIVITY_SERVICE) as ActivityManager
    val powerManager =
        beanStore.getAndroidService(Context.POWER_SERVICE) as PowerManager
    val cpuObserver = beanStore.getOptionalBean(CpuObserver::class.java)
    beanStore.registerBean(MemoryService(androidContext.isLowRamDevice(), activityManager))
    beanStore.registerBean(BatteryService(androidContext, powerManager))
    beanStore.registerBean(CpuService(cpuObserver))
    beanStore.registerBean(SystemInformationService(androidContext.packageInfo()))
}

/**
 * Picks at most one CPU observer. The sample window is the configured window span divided by the
 * polling delay, rounded up. For example, a span of 2500 with a delay of 1000 gives ceil(2.5) = 3
 * samples.
 */
fun registerCpuObserver(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val pollingDelay = dnaConfiguration.getNumericConfiguration(Configurations.CPU_POLLING_DELAY).toLong()
    val windowSize = ceil(
        dnaConfiguration.getNumericConfiguration(Configurations.CPU_SLIDING_WINDOW_SIZE).toDouble() / pollingDelay
    ).toInt()

    // Below Android O only the /proc/stat-based observer is considered. This branch always
    // returns, so the uptime and top variants are never tried on those versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // With the procstat flag off, no observer is registered, and CpuService later receives
        // null.
        if (!dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_PROCSTAT_CPU_OBSERVER)) return

        val cpuProcStatObserver = CpuProcStatObserver(coroutineContext, windowSize, pollingDelay)
        // An observer that reports itself incompatible is discarded without registering anything.
        if (cpuProcStatObserver.isDeviceCompatible()) {
            beanStore.registerBean(cpuProcStatObserver)
        }
        return
    }

    // On O and above the uptime observer is preferred. Its return fires only after a successful
    // registration, so a disabled or incompatible uptime observer falls through to the top
    // observer.
    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_UPTIME_CPU_OBSERVER)) {
        val cpuUpTimeObserver = CpuUpTimeObserver(coroutineContext, windowSize, pollingDelay)
        if (cpuUpTimeObserver.isDeviceCompatible()) {
            beanStore.registerBean(cpuUpTimeObserver)
            return
        }
    }

    // Fallback: the top-based observer is registered only if its flag is on and the device is
    // compatible. If both variants fail, no CPU observer exists.
    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_TOP_CPU_OBSERVER)) {
        val cpoTopObserver = CpuTopObserver(coroutineContext, windowSize, pollingDelay)
        if (cpoTopObserver.isDeviceCompatible()) {
            beanStore.registerBean(cpoTopObserver)
        }
    }
}

/**
 * Always registers ErrorInteractor. Remote error reporting is attached only when four things hold:
 * the funnel flag is on, an Android context exists, a DSN property can be loaded, and the Sentry
 * factory returns a client. Any missing piece returns early and leaves the aggregator without a
 * funnel.
 */
@ExperimentalUnsignedTypes
fun registerErrorFunnelBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    val errorAggregator = beanStore.getBean(ErrorAggregator::class.java)
    val androidContext = beanStore.androidContext
    beanStore.registerBean(ErrorInteractor(errorAggregator))

    if (!dnaConfiguration.getBooleanConfiguration(Configurations.ERROR_FUNNEL_ENABLED) ||
        androidContext == null
    ) {
        return
    }

    val samplingRate =
        dnaConfiguration.getNumericConfiguration(Configurations.ERROR_FUNNEL_SAMPLING_RATE).toDouble()
    val uncaughtHandler =
        dnaConfiguration.getBooleanConfiguration(Configurations.ERROR_FUNNEL_UNCAUGHT_HANDLER)
    val sentryDSN = androidContext.loadProperty("sentry-dsn") ?: return
    // Client options go in the DSN query string. For example, the uncaught flag true and a rate of
    // 0.1 produce "?uncaught.handler.enabled=true&sample.rate=0.1" appended to the DSN.
    val sentryClient = SentryClientFactory.sentryClient(
        "$sentryDSN?uncaught.handler.enabled=$uncaughtHandler&sample.rate=$samplingRate",
        AndroidSentryClientFactory(androidContext)
    ) ?: return
    // Reported events are tied to the session key through the user id.
    sentryClient.context.user =
        UserBuilder()
            .setId(beanStore.sessionInformation.dravozaKey)
            .build()

    // Fixed environment and release tags, with the build's version code as dist. The extras that
    // follow attach session, content and backend details to every reported event.
    sentryClient.environment = "production"
    sentryClient.release = "3.22.0"
    sentryClient.setDist(BuildConfig.DC_VERSION_CODE.toString())
    sentryClient.addExtra("peerAgentVersion", "5.27.0")
    sentryClient.addExtra("confLabel", beanStore.sessionInformation.peerAgentConfLabel)
    sentryClient.addExtra("backendUrl", dnaConfiguration.infrastructure.backendUrl)
    sentryClient.addExtra("contentUrl", beanStore.sessionInformation.media.originalUrl)
    sentryClient.addExtra("contentId", beanStore.sessionInformation.media.contentId)
    sentryClient.addExtra("latency", beanStore.sessionInformation.media.latency)
    sentryClient.addExtra("property", beanStore.sessionInformation.property as Any)
    val sentryErrorFunnel = SentryErrorFunnel(sentryClient)
    beanStore.registerBean(sentryErrorFunnel)
    // The funnel is attached to the aggregator only after the client is fully configured. Errors
    // aggregated earlier are therefore never sent through it.
    errorAggregator.errorFunnel = sentryErrorFunnel
}

/**
 * Registers the segment and binary-data interactors on the shared store. The BandwidthMeter is
 * looked up at this point in the order, so SegmentRequestInteractor receives null if no meter is
 * registered yet.
 */
@ExperimentalUnsignedTypes
private fun registerDataBean(beanStore: BeanStore) {
    val binaryDataStore = beanStore.getBean(BinaryDataStore::class.java)
    val segmentCallBackStore = beanStore.getBean(SegmentCallBackStore::class.java)
    val bandwidthMeter = beanStore.getOptionalBean(BandwidthMeter::class.java)
    val errorAggregator = beanStore.getBean(ErrorAggregator::class.java)
    beanStore.registerBean(
        SegmentRequestInteractor(
            binaryDataStore,
            segmentCallBackStore,
            errorAggregator,
            bandwidthMeter
        )
    )
    beanStore.registerBean(BinaryDataInteractor(binaryDataStore, errorAggregator))
}

/**
 * Wires HTTP downloads through the named customer client, which is cast to OkHttpClient.
 * HttpRequestHandler and RequestFactory are registered on their own as well as being passed in, so
 * other beans can look them up.
 */
@ExperimentalUnsignedTypes
private fun registerHttpBean(beanStore: BeanStore) {
    val customerOkHttpClient = beanStore.getBean("customerOkHttpClient") as OkHttpClient
    val binaryDataStore = beanStore.getBean(BinaryDataStore::class.java)
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val chunkPool = beanStore.getBean(ChunkPool::class.java)
    val httpRequestHandler = HttpRequestHandler(coroutineExecutor)
    beanStore.registerBean(httpRequestHandler)
    val requestFactory = RequestFactory()
    beanStore.registerBean(requestFactory)

    beanStore.registerBean(
        HttpRequestInteractor(
            customerOkHttpClient,
            httpRequestHandler,
            binaryDataStore,
            requestFactory,
            coroutineContext,
            chunkPool
        )
    )
}

/**
 * HashHandler runs on the shared CallExecutor. HashInteractor combines it with the binary store
 * and the coroutine context.
 */
@ExperimentalUnsignedTypes
private fun registerHashBean(beanStore: BeanStore) {
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val binaryDataStore = beanStore.getBean(BinaryDataStore::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val hashWorker = HashHandler(coroutineExecutor)
    beanStore.registerBean(hashWorker)
    beanStore.registerBean(HashInteractor(hashWorker, binaryDataStore, coroutineContext))
}

/**
 * Builds the peer-to-peer stack. Signaling and peer-connection handlers share the CallExecutor,
 * PeerConnectionFactory takes the WebRTC flags and STUN servers, and a SignalingConnectionFactory
 * retries with the signaling backoff sequence. PeerDataChannelPool ties them to the binary store
 * and chunk pool.
 */
@ExperimentalUnsignedTypes
private fun registerPeerBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as OkHttpClient
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val binaryDataStore = beanStore.getBean(BinaryDataStore::class.java)
    val errorAggregator = beanStore.getBean(ErrorAggregator::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val chunkPool = beanStore.getBean(ChunkPool::class.java)
    val signalingHandler = SignalingHandler(coroutineExecutor)
    beanStore.registerBean(signalingHandler)
    val peerConnectionHandler = PeerConnectionHandler(coroutineExecutor)
    beanStore.registerBean(peerConnectionHandler)

    val retryMinDelay = dnaConfiguration.getNumericConfiguration(Configurations.SIGNALING_RETRY_MIN_DELAY).toLong()
    val retryMaxDelay = dnaConfiguration.getNumericConfiguration(Configurations.SIGNALING_RETRY_MAX_DELAY).toLong()
    val retryMinFactor = dnaConfiguration.getNumericConfiguration(Configurations.SIGNALING_RETRY_MIN_FACTOR).toDouble()
    val retryMaxFactor = dnaConfiguration.getNumericConfiguration(Configurations.SIGNALING_RETRY_MAX_FACTOR).toDouble()

    val enableSdpIpv6 = dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_SDP_IPV6)

    val peerConnectionDetails = dnaConfiguration.getBooleanConfiguration(Configurations.PEER_CONNECTION_DETAILS)
    val peerConnectionDetailsDelay =
        dnaConfiguration.getNumericConfiguration(Configurations.PEER_CONNECTION_DETAILS_DELAY).toLong()
    val peerConnectionDetailsTimeout =
        dnaConfiguration.getNumericConfiguration(Configurations.PEER_CONNECTION_DETAILS_TIMEOUT).toLong()
    val stunServers = dnaConfiguration.getArrayStringConfiguration(Configurations.STUN_SERVERS)

    val enableOptions = dnaConfiguration.getBooleanConfiguration(Configurations.WEBRTC_ENABLE_OPTIONS)
    val ignoreNetworkMask = dnaConfiguration.getNumericConfiguration(Configurations.WEBRTC_IGNORE_NETWORK_MASK).toInt()
    val enableNetworkMonitor =
        dnaConfiguration.getBooleanConfiguration(Configurations.WEBRTC_ENABLE_NETWORK_MONITOR)
    val enableEncryption = dnaConfiguration.getBooleanConfiguration(Configurations.WEBRTC_ENABLE_ENCRYPTION)
    val enableTcpCandidate = dnaConfiguration.getBooleanConfiguration(Configurations.WEBRTC_ENABLE_TCP_CANDIDATE)
    val peerConnectionFactory = PeerConnectionFactory(
        enableTcpCandidate,
        stunServers,
        enableOptions,
        ignoreNetworkMask,
        enableNetworkMonitor,
        enableEncryption
    )
    beanStore.registerBean(peerConnectionFactory)

    // The IPv6 flag drives allIceCandidates, so the same setting controls which candidates the
    // encoder keeps. The serializer built next encodes through this encoder.
    val sdpEncoder = SdpEncoder(allIceCandidates = enableSdpIpv6)
    beanStore.registerBean(sdpEncoder)

    val messageSerializer = MessageSerializer(sdpEncoder)
    beanStore.registerBean(messageSerializer)

    val signalingConnectionFactory = SignalingConnectionFactory(
        backendOkHttpClient,
        signalingHandler,
        errorAggregator,
        messageSerializer,
        endlessSequence(retryMinDelay, retryMaxDelay, retryMinFactor, retryMaxFactor),
        coroutineContext,
        beanStore.sessionInformation.peerInfos.peerToken,
        dnaConfiguration.infrastructure.signalingPath

    )

    beanStore.registerBean(signalingConnectionFactory)
    val peerPool = PeerDataChannelPool(
        peerConnectionHandler,
        signalingConnectionFactory,
        binaryDataStore,
        errorAggregator,
        peerConnectionFactory,
        coroutineContext,
        chunkPool,
        peerConnectionDetails,
        peerConnectionDetailsDelay,
        peerConnectionDetailsTimeout
    )
    beanStore.registerBean(peerPool)
    beanStore.registerBean(PeerConnectorInteractor(peerPool, errorAggregator, beanStore.sessionInformation))

    // NAT detection also needs at least two configured servers. Only the first two are used, and
    // with fewer the service is silently not registered.
    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_NAT_DETECTION)) {
        val natServers = dnaConfiguration.getArrayStringConfiguration(Configurations.NAT_DETECTION_STUNSERVERS)
        if (natServers.size >= 2) {
            val natDetectionService = NatDetectionService()
            natDetectionService.configure(natServers[0], natServers[1])
            beanStore.registerBean(natDetectionService)
        }
    }
}

/**
 * Registers the GC observer only when its flag is on and the device runs API 23 (M) or above. The
 * memory watcher receives it optionally.
 */
fun registerGarbageCollectorObserver(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    if (
        dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_GC_OBSERVER) &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    ) {
        val memoryService = beanStore.getBean(MemoryService::class.java)
        beanStore.registerBean(GarbageCollectorObserver(memoryService))
    }
}

/**
 * Does nothing unless a throttling strategy can be extracted from the native config. Otherwise it
 * builds a dedicated client whose connect, read and write timeouts all equal pollIntervalMs (for
 * example, 500 ms for each). The QA interceptor is added before build() so that it becomes part of
 * the client.
 */
@ExperimentalUnsignedTypes
private fun registerUploadThrottlerBeanIfRelevant(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    val uploadStrategy = UploadThrottler.extractUploadThrottlingStrategy(dnaConfiguration.nativeConf) ?: return
    val localNetworkOkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(uploadStrategy.pollIntervalMs, TimeUnit.MILLISECONDS)
        readTimeout(uploadStrategy.pollIntervalMs, TimeUnit.MILLISECONDS)
        writeTimeout(uploadStrategy.pollIntervalMs, TimeUnit.MILLISECONDS)
        QALogging.HTTP.registerQAHTTPInterceptorIfRelevant(this)
        build()
    }
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val uploadThrottlingHandler = UploadThrottlingHandler(coroutineExecutor)
    // The throttler receives both the shared coroutine context and Dispatchers.Default.
    val uploadThrottler = UploadThrottler(
        beanStore.getBean(CoroutineContext::class.java),
        Dispatchers.Default,
        localNetworkOkHttpClient,
        uploadThrottlingHandler,
        uploadStrategy
    )
    // The client is registered under a name so it can be fetched by string, as the backend and
    // customer clients are.
    beanStore.registerBean("localNetworkOkHttpClient", localNetworkOkHttpClient)
    beanStore.registerBean(uploadThrottlingHandler)
    beanStore.registerBean(uploadThrottler)
}

/**
 * When the watchdog flag is off, this returns before anything is registered, including every
 * watcher. In that case registerPeerAgentBean later sees no CpuWatcher.
 */
@ExperimentalUnsignedTypes
fun registerWatchDogBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    if (!dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_WATCHDOG)) return

    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val adaptiveResourceHandler =
        AdaptiveResourceHandler(
            beanStore.getBean(CallExecutor::class.java)
        )
    beanStore.registerBean(adaptiveResourceHandler)

    // Each watcher is optional and gets the shared AdaptiveResourceHandler, along with an action
    // threshold and a kill threshold converted from the config.
    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_MEMORY_WATCHER)) {
        val memoryActionThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_MEMORY_ACTION_THRESHOLD)
        val memoryKillThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_MEMORY_KILL_THRESHOLD)
        beanStore.registerBean(
            MemoryWatcher(
                beanStore.getBean(MemoryService::class.java),
                adaptiveResourceHandler,
                memoryActionThreshold.toDouble(),
                memoryKillThreshold.toDouble(),
                beanStore.getOptionalBean(GarbageCollectorObserver::class.java)
            )
        )
    }

    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_CPU_WATCHER)) {
        val cpuActionThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_CPU_ACTION_THRESHOLD)
        val cpuKillThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_CPU_KILL_THRESHOLD)
        beanStore.registerBean(
            CpuWatcher(
                beanStore.getBean(CpuService::class.java),
                adaptiveResourceHandler,
                cpuActionThreshold.toDouble(),
                cpuKillThreshold.toDouble()
            )
        )
    }

    // BatteryService is read with getBean even when the battery watcher flag is off, so it must be
    // registered. The watcher also requires the device to report a battery.
    val batteryService = beanStore.getBean(BatteryService::class.java)
    if (dnaConfiguration.getBooleanConfiguration(Configurations.ENABLE_BATTERY_WATCHER) &&
        batteryService.hasBattery
    ) {
        val batteryActionThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_BATTERY_ACTION_THRESHOLD).toInt()
        val batteryKillThreshold =
            dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_BATTERY_KILL_THRESHOLD).toInt()
        val ignoreBatteryPlugged =
            dnaConfiguration.getBooleanConfiguration(Configurations.WATCHDOG_IGNORE_BATTERY_PLUGGED)
        val killPowerSaveMode =
            dnaConfiguration.getBooleanConfiguration(Configurations.WATCHDOG_KILL_POWER_SAVE_MODE)
        val killLowBattery =
            dnaConfiguration.getBooleanConfiguration(Configurations.WATCHDOG_KILL_LOW_BATTERY)
        beanStore.registerBean(
            BatteryWatcher(
                batteryService,
                adaptiveResourceHandler,
                batteryActionThreshold,
                batteryKillThreshold,
                ignoreBatteryPlugged,
                killPowerSaveMode,
                killLowBattery
            )
        )
    }

    // getBeans(Watcher) is evaluated here, so the Watchdog receives only the watchers registered
    // before this line. Any watcher added later is not monitored.
    val refreshDelay = dnaConfiguration.getNumericConfiguration(Configurations.WATCHDOG_REFRESH_DELAY).toLong()
    beanStore.registerBean(
        Watchdog(
            beanStore.stateManager,
            beanStore.getBeans(Watcher::class.java),
            coroutineContext,
            refreshDelay
        )
    )
}

/**
 * Registers the tracker client. It uses the named backend client, the tracker retry backoff
 * sequence, the configured tracker path and the session's peer infos.
 */
private fun registerTrackerBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as OkHttpClient
    val coroutineExecutor = beanStore.getBean(CallExecutor::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val retryMinDelay = dnaConfiguration.getNumericConfiguration(Configurations.TRACKER_RETRY_MIN_DELAY).toLong()
    val retryMaxDelay = dnaConfiguration.getNumericConfiguration(Configurations.TRACKER_RETRY_MAX_DELAY).toLong()
    val retryMinFactor = dnaConfiguration.getNumericConfiguration(Configurations.TRACKER_RETRY_MIN_FACTOR).toDouble()
    val retryMaxFactor = dnaConfiguration.getNumericConfiguration(Configurations.TRACKER_RETRY_MAX_FACTOR).toDouble()
    val trackerHandler = TrackerHandler(coroutineExecutor)
    beanStore.registerBean(trackerHandler)
    beanStore.registerBean(
        TrackerInteractor(
            backendOkHttpClient,
            trackerHandler,
            endlessSequence(retryMinDelay, retryMaxDelay, retryMinFactor, retryMaxFactor),
            coroutineContext,
            dnaConfiguration.infrastructure.trackerPath,
            beanStore.sessionInformation.peerInfos
        )
    )
}

/**
 * Builds the JavaScript interpreter and then registers it through also. Its configuration combines
 * the native config, memory and CPU services, network service, customer properties and session
 * information. The CpuWatcher bean is reduced to a boolean that says whether CPU watching is
 * active.
 */
@ExperimentalUnsignedTypes
private fun registerPeerAgentBean(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) = WebViewJavaScriptInterpreter(
    beanStore.getBean(CallExecutor::class.java),
    beanStore.stateManager,
    beanStore.getBean(ErrorAggregator::class.java),
    PanamaConfigurationFactory(
        PeerAgentConfigurationFactory(
            dnaConfiguration.nativeConf,
            beanStore.getBean(MemoryService::class.java),
            beanStore.getBean(CpuService::class.java),
            beanStore.getOptionalBean(CpuWatcher::class.java) != null
        ),
        beanStore.getBean(NetworkService::class.java),
        dnaConfiguration.nativeConf,
        dnaConfiguration.customerProperties,
        dnaConfiguration.sessionInformation
    ),
    beanStore.androidContext!!,
    beanStore.getBeans(PanamaInteractor::class.java)
).also {
    beanStore.registerBean(it)
}

/**
 * Registers a fresh TimespanKeeper on every call.
 */
fun registerTimespanKeeper(beanStore: BeanStore) {
    beanStore.registerBean(TimespanKeeper())
}

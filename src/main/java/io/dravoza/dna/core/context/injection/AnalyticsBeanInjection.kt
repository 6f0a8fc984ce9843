/*
 * Registers the analytics components into a BeanStore, reading retry counts, periods and delays
 * from DnaConfiguration. registerAnalyticsBeans runs the registrations in an order where every
 * bean a later step fetches is registered first: reporters come before AnalyticsModule, and
 * TrafficAnalytics comes before its module. Stats, control and connection reporters are registered
 * only when the configuration flags them as senders. Every reporter uses the "backendOkHttpClient"
 * call factory, the klara root path and an auth header built from the session's peer token, so
 * setPeerInfos must have run before any of this.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.analytics.AnalyticsModule
import io.dravoza.dna.core.analytics.ConnectionAnalytics
import io.dravoza.dna.core.analytics.ControlAnalytics
import io.dravoza.dna.core.analytics.EndSessionAnalytics
import io.dravoza.dna.core.analytics.PeriodicAnalytics
import io.dravoza.dna.core.analytics.StatsAnalytics
import io.dravoza.dna.core.analytics.SupportAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalyticsModule
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_CONNECTION_PERIOD_COUNT
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_CONTROL_PERIOD_COUNT
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_DELAY
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_RETRY_COUNT
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_RETRY_DELAY
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_STATS_PERIOD_COUNT
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_TRAFFIC_INIT_DELAY
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_TRAFFIC_MAX_DELAY
import io.dravoza.dna.core.context.config.Configurations.ANALYTICS_TRAFFIC_STEP_DELAY
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.http.circuitbreaker.countedSequence
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.http.circuitbreaker.trafficAnalyticsSequence
import kotlin.coroutines.CoroutineContext
import okhttp3.Call

/**
 * Order matters because each step resolves its dependencies eagerly with getBean. Moving either
 * module registration earlier would run its lookups before the reporters are registered.
 */
fun BeanStore.registerAnalyticsBeans(dnaConfiguration: DnaConfiguration) {
    registerTrafficAnalyticsBean(dnaConfiguration)
    registerStatsAnalyticsBean(dnaConfiguration)
    registerControlAnalyticsBean(dnaConfiguration)
    registerConnectionsAnalyticsBean(dnaConfiguration)
    registerEndSessionAnalyticsBean(dnaConfiguration)
    registerSupportAnalyticsBean(dnaConfiguration)
    registerAnalyticsModuleBean(dnaConfiguration)
    registerTrafficAnalyticsModuleBean(dnaConfiguration)
}

/**
 * Always registered. Its retry sequence is built from ANALYTICS_RETRY_COUNT and
 * ANALYTICS_RETRY_DELAY, converted with toInt and toLong.
 */
fun BeanStore.registerTrafficAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    val retryCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_COUNT).toInt()
    val retryDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_DELAY).toLong()

    // All arguments are evaluated here at registration time. Reading peerInfos throws if
    // setPeerInfos was never called on the session information.
    registerBean(TrafficAnalytics(
        callFactory = getBean("backendOkHttpClient") as Call.Factory,
        analyticsHandler = getBean(),
        analyticsReporters = getBeans(),
        context = getBean(),
        retryDelaySequence = countedSequence(retryCount, retryDelay),
        rootPath = dnaConfiguration.infrastructure.klaraPath,
        authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
    ))
}

/**
 * Does nothing when isStatsSender is false, so no StatsAnalytics bean exists and later getBeans
 * lookups cannot include one.
 */
fun BeanStore.registerStatsAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    if (dnaConfiguration.isStatsSender) {
        val retryCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_COUNT).toInt()
        val retryDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_DELAY).toLong()
        val statsPeriodCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_STATS_PERIOD_COUNT).toInt()

        // Unlike the other reporters, this one also takes a manifestInfoProvider bean, which must
        // already be registered.
        registerBean(StatsAnalytics(
            callFactory = getBean("backendOkHttpClient") as Call.Factory,
            analyticsHandler = getBean(),
            analyticsReporters = getBeans(),
            context = getBean(),
            manifestInfoProvider = getBean(),
            retryDelaySequence = countedSequence(retryCount, retryDelay),
            period = statsPeriodCount,
            rootPath = dnaConfiguration.infrastructure.klaraPath,
            authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        ))
    }
}

/**
 * Does nothing when isControlSender is false. Otherwise it uses the shared retry settings plus its
 * own ANALYTICS_CONTROL_PERIOD_COUNT.
 */
fun BeanStore.registerControlAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    if (dnaConfiguration.isControlSender) {
        val retryCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_COUNT).toInt()
        val retryDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_DELAY).toLong()
        val controlPeriodCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_CONTROL_PERIOD_COUNT).toInt()

        registerBean(ControlAnalytics(
            analyticsHandler = getBean(),
            analyticsReporters = getBeans(),
            context = getBean(),
            callFactory = getBean("backendOkHttpClient") as Call.Factory,
            retryDelaySequence = countedSequence(retryCount, retryDelay),
            period = controlPeriodCount,
            rootPath = dnaConfiguration.infrastructure.klaraPath,
            authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        ))
    }
}

/**
 * Does nothing when isConnectionSender is false. Otherwise it uses the shared retry settings plus
 * ANALYTICS_CONNECTION_PERIOD_COUNT as its period.
 */
fun BeanStore.registerConnectionsAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    if (dnaConfiguration.isConnectionSender) {
        val retryCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_COUNT).toInt()
        val retryDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_DELAY).toLong()
        val connectionPeriodCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_CONNECTION_PERIOD_COUNT).toInt()

        registerBean(ConnectionAnalytics(
            analyticsHandler = getBean(),
            analyticsReporters = getBeans(),
            context = getBean(),
            callFactory = getBean("backendOkHttpClient") as Call.Factory,
            retryDelaySequence = countedSequence(retryCount, retryDelay),
            period = connectionPeriodCount,
            rootPath = dnaConfiguration.infrastructure.klaraPath,
            authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        ))
    }
}

/**
 * Registered regardless of flags, since registerAnalyticsModuleBean fetches it with getBean. It
 * gets no retry sequence and no analyticsHandler.
 */
fun BeanStore.registerEndSessionAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    registerBean(EndSessionAnalytics(
        analyticsReporters = getBeans(),
        context = getBean(),
        callFactory = getBean("backendOkHttpClient") as Call.Factory,
        rootPath = dnaConfiguration.infrastructure.klaraPath,
        authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
    ))
}

/**
 * Always registered, because the module requires it. It uses the same counted retry sequence as
 * traffic but has no analyticsHandler.
 */
fun BeanStore.registerSupportAnalyticsBean(dnaConfiguration: DnaConfiguration) {
    val retryCount = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_COUNT).toInt()
    val retryDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_RETRY_DELAY).toLong()

    registerBean(SupportAnalytics(
        analyticsReporters = getBeans(),
        context = getBean(),
        callFactory = getBean("backendOkHttpClient") as Call.Factory,
        retryDelaySequence = countedSequence(retryCount, retryDelay),
        rootPath = dnaConfiguration.infrastructure.klaraPath,
        authHeader = dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
    ))
}

/**
 * Must run after every reporter registration. It takes the PeriodicAnalytics beans present at this
 * moment, so any registered afterwards are not passed to the module.
 */
fun BeanStore.registerAnalyticsModuleBean(dnaConfiguration: DnaConfiguration) {
    val periodicReporters = getBeans<PeriodicAnalytics>()
    val supportAnalytics = getBean<SupportAnalytics>()
    val endSessionAnalytics = getBean<EndSessionAnalytics>()
    val coroutineContext = getBean<CoroutineContext>()
    // ANALYTICS_DELAY feeds endlessSequence rather than the counted sequence the reporters use for
    // retries.
    val analyticsDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_DELAY).toLong()

    registerBean(AnalyticsModule(
        context = coroutineContext,
        periodicAnalytics = periodicReporters,
        supportAnalytics = supportAnalytics,
        endSessionAnalytics = endSessionAnalytics,
        analyticsSendingSequence = endlessSequence(analyticsDelay)
    ))
}

/**
 * Runs last and depends on registerTrafficAnalyticsBean having already registered
 * TrafficAnalytics.
 */
fun BeanStore.registerTrafficAnalyticsModuleBean(dnaConfiguration: DnaConfiguration) {
    val trafficAnalytics = getBean<TrafficAnalytics>()
    val coroutineContext = getBean<CoroutineContext>()
    val initDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_TRAFFIC_INIT_DELAY).toLong()
    val maxDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_TRAFFIC_MAX_DELAY).toLong()
    // The three traffic delays go to trafficAnalyticsSequence as its initial, max and step
    // arguments.
    val stepDelay = dnaConfiguration.getNumericConfiguration(ANALYTICS_TRAFFIC_STEP_DELAY).toLong()

    registerBean(TrafficAnalyticsModule(
        context = coroutineContext,
        trafficAnalytics = trafficAnalytics,
        trafficSendingSequence = trafficAnalyticsSequence(
            initial = initDelay,
            max = maxDelay,
            step = stepDelay)
    ))
}

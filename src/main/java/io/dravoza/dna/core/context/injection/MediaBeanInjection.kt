/*
 * Registers the media-monitoring beans from numeric configuration values: element watchers, a
 * fallback QoS module, the dispatcher that hands the current media element to the watchers, a
 * latency reporter and a bitrate reporter. registerMediaBeans calls its helpers in dependency
 * order, so both watchers exist before the dispatcher collects them. It also relies on beans
 * registered elsewhere: PlayerWrapper, CoroutineContext and CallExecutor from
 * InitialBeanInjection, and a TimespanKeeper, which registerQosTesterBeans registers first.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.media.BitrateReporter
import io.dravoza.dna.core.media.BufferHealthElementWatcher
import io.dravoza.dna.core.media.DefaultQosModule
import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.media.MediaElementDispatcher
import io.dravoza.dna.core.media.MediaElementHandler
import io.dravoza.dna.core.media.MediaElementWatcher
import io.dravoza.dna.core.media.PeerAgentMediaElementWatcher
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.utils.StaircaseSlidingWindow

import kotlin.coroutines.CoroutineContext

/**
 * This section contains all beans related to the media player.
 */

fun BeanStore.registerMediaBeans(dnaConfiguration: DnaConfiguration) {

    // Register [MediaElementWatcher] and [MediaElementHandler]
    registerMediaElementBean(dnaConfiguration)

    // Register [BufferHealthElementWatcher]
    registerBufferHealthBean(dnaConfiguration)

    // Register [DefaultQosModule]
    registerDefaultQosModuleBean(dnaConfiguration)

    // Dispatching the current [MediaElement] to the [MediaElementWatcher]s
    registerMediaElementDispatcherBean(dnaConfiguration)

    // Register the latency reporter
    registerLatencyReporterBean()

    // Registering a bitrate observer
    registerBitrateReporterBean(dnaConfiguration)
}

fun BeanStore.registerMediaElementBean(dnaConfiguration: DnaConfiguration) {
    // In QoS tester mode no MediaElementHandler or peer-agent watcher is registered, so the
    // dispatcher only receives the buffer-health watcher.
    if (!dnaConfiguration.isQosTester) {
        val jsExecutor = getBean<CallExecutor>()
        // The configured number is truncated to an Int tick count.
        val deltaBetweenTwoTicks = dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_ELEMENT_TICK_COUNT).toInt()
        val mediaElementCallback = MediaElementHandler(jsExecutor).also { registerBean(it) }
        PeerAgentMediaElementWatcher(mediaElementCallback, deltaBetweenTwoTicks)
                .also { registerBean<MediaElementWatcher>(it) }
    }
}

fun BeanStore.registerBufferHealthBean(dnaConfiguration: DnaConfiguration) {
    val deltaBetweenTwoTicks = dnaConfiguration.getNumericConfiguration(Configurations.BUFFER_HEALTH_TICK_COUNT).toInt()
    BufferHealthElementWatcher(deltaBetweenTwoTicks).also { registerBean<MediaElementWatcher>(it) }
}

fun BeanStore.registerDefaultQosModuleBean(dnaConfiguration: DnaConfiguration) {
    var qosModule = getOptionalBean<QosModule>()
    // A QosModule registered earlier by registerPostPlaybackBeans takes precedence, and this
    // default is then skipped.
    if (qosModule == null) {
        val deltaBetweenTwoTicks = dnaConfiguration.getNumericConfiguration(Configurations.DEFAULT_QOS_TICK_COUNT).toInt()
        val refreshDelayInMs = dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_WATCHER_REFRESH_DELAY_IN_MS)
        // The window is refresh delay × ticks × (1 + error margin ratio), truncated to Long below.
        // For example, 500 ms, 4 ticks and ratio 0.5 give 500 × 4 × 1.5 = 3000 ms.
        val debounceWindowInMs =
                refreshDelayInMs.toLong() * deltaBetweenTwoTicks * (1 + dnaConfiguration.getNumericConfiguration(Configurations.DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO).toDouble())
        DefaultQosModule(deltaBetweenTwoTicks, debounceWindowInMs.toLong()).also { registerBean<QosModule>(it) }
    }
}

fun BeanStore.registerMediaElementDispatcherBean(dnaConfiguration: DnaConfiguration) {
    val playerWrapper = getBean<PlayerWrapper>()
    val coroutineScope = getBean<CoroutineContext>()
    // Collects every bean registered as MediaElementWatcher, so watchers registered after this
    // call are not included.
    val streamMonitors = getBeans<MediaElementWatcher>()
    val refreshDelayInMs = dnaConfiguration.getNumericConfiguration(Configurations.MEDIA_WATCHER_REFRESH_DELAY_IN_MS)
    MediaElementDispatcher(streamMonitors, playerWrapper, coroutineScope, endlessSequence(refreshDelayInMs.toLong()))
            .also { registerBean(it) }
}

fun BeanStore.registerLatencyReporterBean() {
    val playerWrapper = getBean<PlayerWrapper>()
    val jsExecutor = getBean<CallExecutor>()
    LatencyReporter(playerWrapper, jsExecutor).also { registerBean(it) }
}

fun BeanStore.registerBitrateReporterBean(dnaConfiguration: DnaConfiguration) {
    // The window is twice the larger of the two delays. For example, values 10000 and 30000 give
    // 60000.
    val windowSize = Math.max(dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_TRAFFIC_MAX_DELAY).toLong(),
            dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_DELAY).toLong()) * 2
    // getBean requires the TimespanKeeper to be registered before this call.
    val timespanKeeper = getBean<TimespanKeeper>()
    val sliding = StaircaseSlidingWindow(windowSize)
    BitrateReporter(sliding, timespanKeeper).also { registerBean(it) }
}

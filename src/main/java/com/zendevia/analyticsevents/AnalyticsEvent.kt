package com.zendevia.analyticsevents

import com.zendevia.bus.FwBus
import com.zendevia.di.functions.module

/** An event the host app receives on FireworkSdk.analytics. */
interface AnalyticsEvent

sealed interface VideoType {
    object ShortVideo : VideoType
    object Ad : VideoType

    sealed interface Livestream : VideoType {
        object Idle : Livestream
        object Live : Livestream
        object Replay : Livestream
        object Completed : Livestream
    }
}

/** What the host app is told about a video. */
data class VideoInfo(
    val videoId: String,
    val caption: String,
    val duration: Double,
    val badge: String?,
    val height: Int?,
    val width: Int?,
    val cta: Boolean,
    val isAd: Boolean,
    val tags: List<String>,
    val feedType: String,
    val channelId: String?,
    val playlistId: String?,
    val embedInstanceId: String,
    val type: VideoType,
    val autoPlay: Boolean?,
)

/** Posts analytics events to the host app's bus. */
class HostAppAnalyticsReporter(private val bus: FwBus) {
    fun report(event: AnalyticsEvent) = bus.post(event)
}

internal val hostAppAnalyticsServiceModule = module {
    singleProvide<HostAppAnalyticsReporter> { HostAppAnalyticsReporter(get()) }
}

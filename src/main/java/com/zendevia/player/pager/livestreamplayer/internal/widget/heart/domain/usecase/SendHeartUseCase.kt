/*
 * The VideoInfo given at construction goes into every report, so one instance serves one video.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.usecase

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent

/** Reports the viewer's heart to the host app. */
internal class SendHeartUseCase(
    private val videoInfo: VideoInfo,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
) {
    /**
     * Each call reports exactly one UserSentLike event and returns nothing.
     */
    operator fun invoke() {
        hostAppAnalyticsReporter.report(LivestreamAnalyticEvent.UserSentLike(videoInfo))
    }
}

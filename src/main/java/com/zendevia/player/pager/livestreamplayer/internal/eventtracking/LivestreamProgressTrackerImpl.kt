/*
 * Fires livestream progress tracking pixels at the time offsets given by a VAST model.
 * startTracking fetches the model, splits one engaged-view event from the regular progress events,
 * records a start time, and schedules checkEventsQueue every second on a single-thread executor.
 * Each check compares wall-clock time elapsed since the start against the head of the queue and
 * against the engaged-view event. stopTracking clears the queue and the engaged-view event and
 * shuts down the executor, so tracking can be started again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import com.zendevia.common.feed.Streamable
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.core.vastparser.vast.VastProgressEvent
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.uikit.toPlayable
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class LivestreamProgressTrackerImpl(
    private val eventTrackingRepository: EventTrackingRepository,
    private val eventTracker: EventTracker,
    private val playId: String,
) : LivestreamProgressTracker {

    /**
     * Only the head is ever examined, so an event with a later offset that sits earlier in the
     * list holds back every event behind it.
     */
    private val progressEventsQueue: Queue<VastProgressEvent> = LinkedList()

    private var streamable: Streamable? = null
    private var scheduledExecutorService: ScheduledExecutorService? = null
    private var engagedViewEventCallback: ((LivestreamEvent) -> Unit)? = null
    private var engagedViewEvent: VastProgressEvent? = null

    private var startTime: Long = 0

    private val timeHelper: TimeHelper = TimeHelper()

    @Volatile
    private var isStarted = false

    override suspend fun startTracking(streamable: Streamable, engagedViewEventCallback: (LivestreamEvent) -> Unit) {
        // A repeated call is ignored until stopTracking clears the flag.
        if (isStarted) return

        this.engagedViewEventCallback = engagedViewEventCallback
        init(streamable)

        // The first check runs immediately, and each later one starts one second after the
        // previous one finishes.
        scheduledExecutorService?.scheduleWithFixedDelay(
            { checkEventsQueue() }, 0, INTERVAL_SECONDS, TimeUnit.SECONDS
        )

        isStarted = true
    }

    @Synchronized
    override fun stopTracking() {
        progressEventsQueue.clear()

        scheduledExecutorService?.shutdown()
        scheduledExecutorService = null

        engagedViewEvent = null

        isStarted = false
    }

    @Synchronized
    private fun checkEventsQueue() {
        // startTime is taken after the VAST fetch in init, so elapsed time counts from when the
        // events are ready.
        val elapsedTime = timeHelper.currentTime() - startTime
        // At most one regular event is sent per tick, so offsets that are already past drain one
        // per second. The comparison is strict: an offset of 00:00:05 fires on the first tick
        // after 5000 ms.
        progressEventsQueue.peek()?.let { event ->
            if (elapsedTime > event.toMillis()) {
                progressEventsQueue.poll()?.let { event ->
                    eventTracker.track(
                        TrackingEvent.VisitorEvent.Livestream.LivestreamProgress(pixelUrl = event.url, playId = playId)
                    )
                }
            }
        }

        engagedViewEvent?.let { event ->
            if (elapsedTime >= event.toMillis()) {
                eventTracker.track(
                    TrackingEvent.VisitorEvent.Livestream.LivestreamProgress(pixelUrl = event.url, playId = playId)
                )
                engagedViewEventCallback?.invoke(LivestreamEvent.OnUserEngagedWithLiveStream)
                engagedViewEvent = null
            }
        }
    }

    @Synchronized
    private fun fillInProgressEventsQueue(vastModel: VastModel?) {
        progressEventsQueue.clear()
        val list = vastModel?.progressEvents ?: emptyList()
        if (list.isEmpty()) return
        // Engaged-view events are tracked separately from the regular progress queue
        val (engagedViewEvents, otherEvents) = list.partition { it.url.contains("/engaged_view/") }
        // Only the first engaged-view event is kept; any others are dropped.
        engagedViewEvents.firstOrNull()?.let { engagedViewEvent = it }
        progressEventsQueue.addAll(otherEvents)
    }

    private suspend fun init(streamable: Streamable) {
        scheduledExecutorService = Executors.newScheduledThreadPool(1)
        this.streamable = streamable
        val playable = streamable.toPlayable()
        val vastModel = eventTrackingRepository.getConfigModels(playable, playId)
        fillInProgressEventsQueue(vastModel)
        startTime = timeHelper.currentTime()
    }

    private fun VastProgressEvent.toMillis(): Long {
        // In UTC, "00:00:30" parses to 30000 ms after the epoch, so the offset works as a
        // duration. A null parse result counts as zero and fires on the first tick.
        return OFFSET_FORMAT.parse(offset)?.time ?: 0L
    }

    companion object {
        private const val DEFAULT_TIME_ZONE = "UTC"
        private val OFFSET_FORMAT: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        }
        private const val INTERVAL_SECONDS = 1L
    }
}

/*
 * Periodically reads playback position and time ranges from the player and passes each snapshot to
 * every MediaElementWatcher. The polling coroutine stops when refreshSequence is exhausted or when
 * the job is cancelled by a new start or by close. A failure in one watcher is handled without
 * stopping the others, while a failure reading the player skips that whole round.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
class MediaElementDispatcher(
        private val mediaElementWatchers: List<MediaElementWatcher>,
        private val playerWrapper: PlayerWrapper,
        private val context: CoroutineContext,
        private val refreshSequence: Sequence<Long>
) : AutoStartable, AutoCloseable {

    private var mediaWatcherJob: Job? = null

    override fun start() {
        // Cancelling first keeps repeated start calls from leaving two polling loops running.
        mediaWatcherJob?.cancel()
        mediaWatcherJob = mediaWatcherJob()
    }

    internal fun mediaWatcherJob(): Job {
        return GlobalScope.launch(context) {
            val sequenceIterator = refreshSequence.iterator()
            while (isActive && sequenceIterator.hasNext()) {
                updateMediaElement()

                // The delay follows each update, so the first update runs at once, and a sequence
                // of n values gives n updates.
                delay(sequenceIterator.next())
            }
        }
    }

    internal suspend fun updateMediaElement() {
        try {
            val playbackInformation = playerWrapper.getPlaybackInformation()
            mediaElementWatchers.forEach {
                try {
                    it.onMediaElement(playbackInformation.playbackPosition, playbackInformation.timeRanges)
                } catch (error: Exception) {
                    handleException(error)
                }
            }

        } catch (error: Exception) {
            handleException(MediaWatcherException("Media watcher gathering error", cause = error))
        }
    }

    override fun close() {
        mediaWatcherJob?.cancel()
    }
}

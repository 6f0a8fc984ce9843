/*
 * Exposes player controls to JavaScript in a web view: reading and setting the buffer target, and
 * reporting track switches whose bitrate feeds the BitrateReporter. Each bridge method wraps the
 * suspending player call in runBlocking, so the calling bridge thread waits until it finishes.
 * Failures go to the ErrorAggregator instead of reaching JavaScript.
 */
package io.dravoza.dna.core.media

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

import kotlinx.coroutines.runBlocking

@DnaBean
internal class JSPlayerInteractor(
        private val playerWrapper: PlayerWrapper,
        private val errorAggregator: ErrorAggregator,
        private val bitrateReporter: BitrateReporter) : PanamaInteractor {

    @JavascriptInterface
    fun getBufferTarget(): Double {
        return runBlocking {
            // Any Throwable is caught here and 0.0 is returned, whereas the other two methods
            // catch only Exception.
            try { playerWrapper.getBufferTarget() } catch (t: Throwable) { errorAggregator.error(t); 0.0 }
        }
    }

    @JavascriptInterface
    fun setBufferTarget(targetSeconds: Double) {
        runBlocking {
            try {
                val level = LogLevel.DEBUG
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(level, "[BUFFER] BufferTarget -> $targetSeconds", null, arrayOf(LogScope.MEDIA))
                    Logger.sink.write(level, "[DNA]", log)
                }
                // The debug log is written before the target is applied, so it appears even if
                // setBufferTarget then fails.
                playerWrapper.setBufferTarget(targetSeconds)
            } catch (e: Exception) { errorAggregator.error(e) }
        }
    }

    @JavascriptInterface
    fun onTrackSwitched(bitrate: Double) {
        runBlocking {
            try {
                val level = LogLevel.DEBUG
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(level, "Track switched -> $bitrate" + "bps", null, arrayOf(LogScope.MEDIA))
                    Logger.sink.write(level, "[DNA]", log)
                }
                bitrateReporter.update(bitrate)
            } catch (e: Exception) { errorAggregator.error(e) }
        }
    }

    override fun name() = "PlayerInteractor"
}

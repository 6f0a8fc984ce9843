/*
 * Serves HLS main and playlist manifests by rewriting their text through the matching
 * ManifestProcessor while, in parallel on the IO dispatcher, passing the original text and URL to
 * an optional ManifestHandler. Both load methods follow the same path: an async child logs at
 * debug level, rewrites and yields the result, a sibling launch notifies the handler, and
 * coroutineScope waits for both before returning the rewritten text. Handler failures go to
 * handleException and do not reach the caller. close drops the handler, so later loads only
 * rewrite.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

@DnaBean(disposable = false)
class HlsManifestService(
        private var manifestHandler: ManifestHandler?,
        private val mainManifestProcessor: ManifestProcessor,
        private val playlistManifestProcessor: ManifestProcessor
) : ManifestService, AutoCloseable {

    /**
     * Returns only after the handler update has also finished, since coroutineScope waits for
     * every child; if rewriting throws, the sibling launch is cancelled and the exception
     * propagates.
     */
    override suspend fun loadMainManifest(manifestUrl: HttpUrl, manifestContent: String) = coroutineScope {
        val manifestJob = async {
            // Each log is built only when debug is enabled, so the full manifest text is not
            // formatted otherwise.
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] Start main manifest rewriting -> $manifestUrl", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] original -> $manifestContent", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            val manifest = mainManifestProcessor.processManifest(manifestContent)

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] End main manifest rewriting -> $manifestUrl", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] final -> $manifest", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }
            manifest
        }

        launch(Dispatchers.IO) {
            try {
                // The handler receives the original content, not the rewritten one; a null handler
                // after close skips the call.
                manifestHandler?.updateMainManifest(manifestUrl, manifestContent)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        manifestJob.await()
    }

    /**
     * Same flow as loadMainManifest, using the playlist processor and the handler's playlist
     * update.
     */
    override suspend fun loadPlaylistManifest(manifestUrl: HttpUrl, manifestContent: String) = coroutineScope {
        val manifestJob = async {
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] Start playlist manifest rewriting -> $manifestUrl", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] original -> $manifestContent", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            val manifest = playlistManifestProcessor.processManifest(manifestContent)

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] End playlist manifest rewriting -> $manifestUrl", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "[MANIFEST] final -> $manifest", null, arrayOf(LogScope.MISC))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }
            manifest
        }

        launch(Dispatchers.IO) {
            try {
                manifestHandler?.updatePlaylistManifest(manifestUrl, manifestContent)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        manifestJob.await()
    }

    override fun close() {
        // Nulling the field is enough to stop notifications, because each launch reads the field
        // only when it runs.
        this.manifestHandler = null
    }
}

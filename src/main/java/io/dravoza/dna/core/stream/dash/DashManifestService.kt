/*
 * Serves main and playlist manifests by starting the rewrite in a child coroutine, passing the
 * unmodified content to the optional handler, and returning the rewritten text. Handler exceptions
 * go to handleException and never stop the rewrite, while a rewrite exception propagates out of
 * coroutineScope. After close drops the handler, both loads only rewrite.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestRewriter
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl

@DnaBean(disposable = false)
internal class DashManifestService(private var manifestHandler: ManifestHandler?, private val manifestRewriter: ManifestRewriter) : ManifestService, AutoCloseable {
    override suspend fun loadMainManifest(manifestUrl: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            // Started before the handler call so that the two can overlap on a multi-threaded
            // dispatcher.
            val manifestJob = async {
                manifestRewriter.rewrite(manifestContent)
            }

            manifestHandler?.let {
                try {
                    it.updateMainManifest(manifestUrl, manifestContent)
                } catch (e: Exception) {
                    handleException(e)
                }
            }

            return@coroutineScope manifestJob.await()
        }
    }

    override suspend fun loadPlaylistManifest(manifestUrl: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            // Same ordering as the main manifest load, but the handler is given the playlist
            // variant of the update.
            val manifestJob = async {
                manifestRewriter.rewrite(manifestContent)
            }

            manifestHandler?.let {
                try {
                    it.updatePlaylistManifest(manifestUrl, manifestContent)
                } catch (e: Exception) {
                    handleException(e)
                }
            }

            return@coroutineScope manifestJob.await()
        }
    }

    override fun close() {
        manifestHandler = null
    }
}

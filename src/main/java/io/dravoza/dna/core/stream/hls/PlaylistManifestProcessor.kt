package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

import org.json.JSONObject

internal class PlaylistManifestProcessor(
    private val absoluteUrlLineProcessor: LineProcessor,
    private val customPlaylistHeaderLoader: PlaylistHeaderProcessor? = null,
) : AnalyticsReporter, ManifestInfoProvider, ManifestProcessor {

    /**
     * False until the first processManifest call; after that it keeps the value derived from that
     * first manifest.
     */
    override var isLive: Boolean = false
        private set

    private var lazyInit = false

    override fun processManifest(manifest: String): String {
        var copyStart = 0
        var replaceStart = copyStart

        if (!lazyInit) {
            isLive = manifest.isLiveManifest()
            lazyInit = true
        }

        val manifestBuilder = StringBuilder(manifest.length)

        if (isLive)
            // Without a header processor, or for a VOD stream, the scan starts at 0 with an empty
            // builder.
            replaceStart = customPlaylistHeaderLoader?.processHeaderLines(manifest, manifestBuilder) ?: 0
        // The header part has already been written into the builder
        copyStart = replaceStart

        while (replaceStart < manifest.length) {
            if (manifest.httpOrHttps(replaceStart)) {
                manifest.copyInto(manifestBuilder, copyStart, replaceStart)
                replaceStart = absoluteUrlLineProcessor.processLine(manifestBuilder, manifest, replaceStart)
                copyStart = replaceStart
            } else {
                replaceStart = manifest.startIndexOfNextLine(replaceStart)
            }
        }

        // copyStart is 0 here only if the header step returned 0 and no URL line was processed;
        // the input is then returned as is.
        if (copyStart == 0 && replaceStart >= manifest.length) {
            return manifest
        }
        manifest.copyInto(manifestBuilder, copyStart, replaceStart)
        return manifestBuilder.toString()
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.put("live", isLive)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.put("live", isLive)
    }

    override fun appendConnectionAnalytics(connectionPayload: JSONObject) {
        connectionPayload.put("live", isLive)
    }
}

package io.dravoza.dna.core

/**
 * Last step of the DnaClientBuilder chain: the session's options, then start.
 */
interface Configure {
    /** The key of the customer account; defaults to the manifest meta-data io.dravoza.dna.DravozaKey. */
    fun dravozaKey(dravozaKey: String): Configure

    /** The backend router that serves the availability zone, configuration and analytics. */
    fun routerUrl(routerUrl: String): Configure

    /** Identifies the content among peers; defaults to the stream URL. */
    fun contentId(contentId: String): Configure

    /** Target live latency in seconds; 0 keeps the manifest's own. */
    fun latency(latency: Int): Configure

    /** The customer property the session belongs to. */
    fun property(property: String): Configure

    /** Reports playback quality; the session loads its configuration once playback starts. */
    fun qosModule(qosModule: QosModule): Configure

    fun bandwidthListener(bandwidthListener: BandwidthListener): Configure

    /**
     * Starts the session for an HLS (.m3u8) or DASH (.mpd) stream. The player plays
     * DnaClient.manifestUrl instead of streamUrl.
     */
    fun start(streamUrl: String): DnaClient
}

package com.zendevia.channelconn.viewercount

/** The number of viewers of a livestream at one moment. */
data class LivestreamViewerCountEvent(val viewerCount: Int)

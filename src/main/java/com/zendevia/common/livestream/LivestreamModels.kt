package com.zendevia.common.livestream

import java.io.Serializable

enum class LivestreamStatus { IDLE, ACTIVE, PAUSED, COMPLETED, REPLAY }

/** Which streaming provider plays the livestream, with its provider-specific payload. */
data class LivestreamProviderInfo(val name: String, val payload: String?) : Serializable

/** Where the recording of a livestream is, and the second it starts at. */
data class LivestreamReplay(val replayUrl: String, val skipsTo: Int?) : Serializable

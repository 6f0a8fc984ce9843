package com.zendevia.common.livestream

import java.io.Serializable

enum class LivestreamStatus { IDLE, ACTIVE, PAUSED, COMPLETED, REPLAY }

/** Which streaming provider plays the livestream, with its provider-specific payload. */
enum class LivestreamProvider { AGORA, IVS, YOUTUBE, TWITCH, FACEBOOK, TWITTER, TIKTOK, INSTAGRAM, LINE }

/** The provider's raw payload for a multi-host livestream, e.g. its channel and token. */
data class MultihostLivestreamProviderPayload(val value: String) : Serializable

data class LivestreamProviderInfo(
    val name: LivestreamProvider,
    val payload: MultihostLivestreamProviderPayload?,
) : Serializable

/** Where the recording of a livestream is, and the second it starts at. */
data class LivestreamReplay(val replayUrl: String, val skipsTo: Int?) : Serializable

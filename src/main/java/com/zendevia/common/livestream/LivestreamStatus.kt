/*
 * Converts each LivestreamStatus to its lowercase payload string; since the when has no else
 * branch, adding a status constant breaks compilation until it is mapped here.
 */
package com.zendevia.common.livestream

private const val ACTIVE_PAYLOAD_VALUE = "active"

/**
 * The payload spelling differs from the constant name: COMPLETED maps to complete and PAUSED to
 * pause.
 */
private const val COMPLETED_PAYLOAD_VALUE = "complete"

private const val IDLE_PAYLOAD_VALUE = "idle"

private const val REPLAY_PAYLOAD_VALUE = "replay"

private const val PAUSED_PAYLOAD_VALUE = "pause"

internal fun LivestreamStatus.toPayloadValue(): String = when (this) {
    LivestreamStatus.ACTIVE -> ACTIVE_PAYLOAD_VALUE
    LivestreamStatus.COMPLETED -> COMPLETED_PAYLOAD_VALUE
    LivestreamStatus.IDLE -> IDLE_PAYLOAD_VALUE
    LivestreamStatus.PAUSED -> PAUSED_PAYLOAD_VALUE
    LivestreamStatus.REPLAY -> REPLAY_PAYLOAD_VALUE
}

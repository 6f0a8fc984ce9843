package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

/**
 * A buffer could not be handed to a WebRTC data channel.
 */
internal class WebRTCSendingException(cause: Throwable) : DnaException("WebRTC sending error", cause.message, cause)

/*
 * Exception type for failures encoding session descriptions, carrying message, details and cause.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.error.DnaException

internal class SdpEncodingException(
    message: String,
    details: String = "",
    e: Exception? = null
) : DnaException(message, details, e)

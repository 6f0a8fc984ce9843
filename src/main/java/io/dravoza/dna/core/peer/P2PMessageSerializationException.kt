/*
 * Exception for failures while encoding outgoing peer-to-peer messages, always with details.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

internal class P2PMessageSerializationException(
        title: String,
        details: String,
        cause: Throwable? = null
) : DnaException(title, details, cause)

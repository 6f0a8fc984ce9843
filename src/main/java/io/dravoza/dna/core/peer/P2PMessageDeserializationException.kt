/*
 * Exception for failures while turning received peer-to-peer bytes back into messages.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

internal class P2PMessageDeserializationException(
        title: String,
        details: String? = null,
        cause: Throwable? = null
) : DnaException(title, details, cause)

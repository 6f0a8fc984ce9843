/*
 * Signals a failed chunk decode, passing details and an optional cause to DnaException with a
 * fixed message.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.error.DnaException

internal class ChunkDeserializationException(details: String,
                                                      cause: Throwable? = null) :
    DnaException("Chunk decoding exception.", details, cause)

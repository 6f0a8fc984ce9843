/*
 * Result of one segment call: the request, a code, and binary data, which is null when none was
 * delivered.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.binary.store.BinaryData

class SegmentResponse(val request: SegmentRequest, val code: Int, val binaryData: BinaryData?) {
    /**
     * Prints only the request URL, without its id or headers.
     */
    override fun toString(): String {
        return "SegmentResponse(request=${request.url}, code=$code, binaryData=$binaryData)"
    }
}

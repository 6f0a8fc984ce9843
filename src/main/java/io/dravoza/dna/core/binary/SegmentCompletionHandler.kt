/*
 * Callback contract delivering either a segment response or a request failure.
 */
package io.dravoza.dna.core.binary

interface SegmentCompletionHandler {

    fun invokeOnSuccess(value: SegmentResponse)

    fun invokeOnFailure(request: SegmentRequest, exception: Throwable)
}

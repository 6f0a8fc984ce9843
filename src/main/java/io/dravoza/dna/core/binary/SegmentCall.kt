package io.dravoza.dna.core.binary

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/**
 * One segment asked of the peer agent: executeCancellably hands it to the SegmentHandler and
 * suspends until JavaScript answers through resume, or the call is cancelled or overridden.
 */
class SegmentCall(private val segmentHandler: SegmentHandler, val segmentRequest: SegmentRequest) {

    private val continuation = AtomicReference<CancellableContinuation<ExecutionResult<SegmentResponse>>?>()

    suspend fun executeCancellably(): ExecutionResult<SegmentResponse> =
        suspendCancellableCoroutine { cont ->
            continuation.set(cont)
            // A cancelled caller aborts the fetch in the peer agent.
            cont.invokeOnCancellation { segmentHandler.abortGetSegment(this) }
            segmentHandler.executeGetSegment(this)
        }

    internal fun resume(code: Int = 200, binaryData: BinaryData?) {
        continuation.getAndSet(null)?.resume(ExecutionResult.success(SegmentResponse(segmentRequest, code, binaryData)))
    }

    fun cancel() {
        continuation.getAndSet(null)?.resume(ExecutionResult.failure(SegmentRequestCancelledException(segmentRequest)))
    }

    fun override() {
        continuation.getAndSet(null)?.resume(ExecutionResult.failure(SegmentRequestOverridingException(segmentRequest)))
    }

    override fun toString() = "SegmentCall($segmentRequest)"
}

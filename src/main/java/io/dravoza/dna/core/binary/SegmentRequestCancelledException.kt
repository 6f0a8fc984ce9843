/*
 * Cancellation signalled when a segment request is cancelled; the message includes the request.
 */
package io.dravoza.dna.core.binary

import java.util.concurrent.CancellationException

class SegmentRequestCancelledException(segmentRequest: SegmentRequest): CancellationException("Segment request has been cancelled. $segmentRequest")

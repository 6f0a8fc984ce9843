/*
 * Cancellation signalled when a newer request with the same id replaces a pending one.
 */
package io.dravoza.dna.core.binary

import java.util.concurrent.CancellationException

class SegmentRequestOverridingException(segmentRequest: SegmentRequest): CancellationException("Segment request has been overridden. $segmentRequest")

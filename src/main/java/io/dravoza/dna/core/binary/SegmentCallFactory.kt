/*
 * Creates SegmentCalls that share one SegmentHandler.
 */
package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

class SegmentCallFactory(
    private val segmentHandler: SegmentHandler
) {
    /**
     * The id is the URL's hashCode, so equal URLs share an id and replace each other in
     * SegmentCallBackStore.
     */
    fun newCall(url: HttpUrl, headers: Map<String, String>) =
        SegmentCall(
            segmentHandler,
            SegmentRequest(
                id = url.hashCode().toString(),
                url = url,
                headers = headers
            )
        )
}

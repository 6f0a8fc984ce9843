/*
 * Receives JavaScript callbacks reporting segment results. onSucceed reads the binary data from
 * BinaryDataStore, resumes the SegmentCall registered under the request id, and reports the
 * transfer to the optional BandwidthMeter. onFailure resumes the call with the failure code and no
 * data. Exceptions go to ErrorAggregator and are not thrown back into JavaScript.
 */
package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

@DnaBean
class SegmentRequestInteractor(
        private val binaryDataStore: BinaryDataStore,
        private val segmentCallBackStore: SegmentCallBackStore,
        private val errorAggregator: ErrorAggregator,
        private val bandwidthMeter: BandwidthMeter? = null
) : PanamaInteractor {

    override fun name() = "SegmentProxyRequestInteractor"

    /**
     * Notifies SDK about segment collected.
     */
    @JavascriptInterface
    fun onSucceed(proxyRequestId: String, binaryDataId: String, removeBinaryData: Boolean, timeSpentToLoadSegment: Long, downloadedHeadersBytes: Long, downloadedContentBytes: Long) {
        try {
            // When removeBinaryData is false, the entry stays in the store, for example so
            // clearBinaryData can recycle it later.
            val binaryData = if (!removeBinaryData) {
                binaryDataStore.get(binaryDataId)
            } else {
                binaryDataStore.getAndRemove(binaryDataId)
            }

            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[SEGMENT] GetSegment success -> binaryData:$binaryData",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }

            // getAndRemove lets each id be resumed at most once. If the call was aborted or
            // replaced, the lookup gives null and nothing is resumed.
            segmentCallBackStore.getAndRemove(proxyRequestId)?.resume(binaryData = binaryData)

            // For example, 300 header bytes plus 1,048,576 content bytes reports 1,048,876 bytes
            // with the elapsed time. This happens even when no call was waiting, and is skipped
            // when no meter was supplied.
            val totalDownloadedBytes = downloadedHeadersBytes + downloadedContentBytes
            bandwidthMeter?.onTransferEnd(totalDownloadedBytes, timeSpentToLoadSegment)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    /**
     * Notifies SDK about segment collection failure.
     *
     * @param code error code
     * @param reason failure reason
     */
    @JavascriptInterface
    fun onFailure(proxyRequestId: String, code: Int, reason: String) {
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[SEGMENT] GetSegment failed -> reason:$reason code:$code",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // The failure code from JavaScript is passed on with null binary data.
            segmentCallBackStore.getAndRemove(proxyRequestId)?.resume(code, null)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }
}

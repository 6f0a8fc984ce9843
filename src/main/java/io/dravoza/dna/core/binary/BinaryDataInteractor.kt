package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

/**
 * Methods here are called from JavaScript. Each one catches every Exception and reports it to the
 * error aggregator, so nothing is thrown back across the bridge.
 */
@DnaBean
class BinaryDataInteractor(
        private val binaryDataStore: BinaryDataStore,
        private val errorAggregator: ErrorAggregator
) : PanamaInteractor {

    override fun name() = "SegmentInteractor"

    /**
     * Allocates binary data of the provided size and returns the binary key.
     *
     * This is a synchronous call.
     *
     * @return The binary key of success or -1 when failed
     */
    @JavascriptInterface
    fun allocate(binaryDataSize: Int): String {
        return try {
            binaryDataStore.allocate(binaryDataSize)
        } catch (e: Exception) {
            // Failure is signalled by the string "-1" rather than an exception, so callers must
            // compare against it.
            errorAggregator.error(e)
            "-1"
        }
    }

    /**
     * Merges the binary data [binaryDataIdSrc] into [binaryDataIdDest].
     */
    @JavascriptInterface
    fun mergeBinaryData(binaryDataIdSrc: String, binaryDataIdDest: String, dataLength: Int) {
        try {
            binaryDataStore.merge(
                    binaryDataIdSrc,
                    binaryDataIdDest,
                    dataLength)
        } catch (e: Exception) {
            // A failed merge is only reported; the caller gets no failure signal.
            errorAggregator.error(e)
        }
    }

    /**
     * Recycles the binary data associated with [binaryDataId] in the [BinaryDataStore].
     */
    @JavascriptInterface
    fun clearBinaryData(binaryDataId: String) {
        try {
            binaryDataStore.recycle(binaryDataId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }
}

package io.dravoza.dna.core.http.bandwidth

import okio.buffer

import io.dravoza.dna.core.utils.Clock
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * Wraps a body so that its transfer is reported to the meter when its source is closed.
 */
internal class ForwardingResponseBody(private val responseBody: ResponseBody,
                                      private val bandwidthMeter: BandwidthMeter,
                                      private val startTime: Long,
                                      private val clock: Clock) : ResponseBody() {

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource {
        return (source(responseBody.source())).buffer()
    }

    private fun source(upstream: Source): Source {
        return object : ForwardingSource(upstream) {

            private var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) bytesRead += read
                return read
            }

            // Reports the transfer to the bandwidth meter once the body is consumed
            override fun close() {
                super.close()
                // Upstream is closed first. The bytes reported are those actually read,
                // and the time runs from startTime, taken before the request was sent.
                bandwidthMeter.onTransferEnd(bytesRead, clock.currentTimeMillis() - startTime)
            }
        }
    }
}

/*
 * Bridges SegmentCall to JavaScript. A get registers the call in SegmentCallBackStore under its
 * request id and then runs a Panama.getSegment script through CallExecutor. An abort removes the
 * registration and runs Panama.abortGetSegment. Results arrive in SegmentRequestInteractor, which
 * finds the waiting call by the same id.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma
import org.json.JSONObject

@DnaBean
class SegmentHandler(
        private var callExecutor: CallExecutor,
        private val segmentCallBackStore: SegmentCallBackStore
) {

    fun executeGetSegment(segmentCall: SegmentCall) {
        val (id, url, headers) = segmentCall.segmentRequest

        // Only a first registration for an id sends the script. If a call was already pending, the
        // new call replaces it (the old one is overridden) and no second getSegment is issued for
        // that id.
        if (segmentCallBackStore.putOrReplace(id, segmentCall) == null) {
            val headersJsonString = JSONObject(headers).toString()
            val urlString = url.toString()

            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                        level,
                        "[SEGMENT] GetSegment sent -> $segmentCall",
                        null,
                        arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
                )
                Logger.sink.write(level, "[DNA]", log)
            }

            // The id, the URL and the headers JSON are each encoded and joined by commas into a
            // single script call.
            callExecutor.execute(
                    StringBuilder().apply {
                        append("Panama.getSegment(")
                        encodeAndAppendWithComma(id)
                        encodeAndAppendWithComma(urlString)
                        encodeAndAppend(headersJsonString)
                        append(");")
                    }.toString()
            )
        }
    }

    fun abortGetSegment(segmentCall: SegmentCall) {
        val id = segmentCall.segmentRequest.id
        // The call is removed before the abort script runs, so a late success or failure callback
        // for this id finds nothing and is dropped.
        segmentCallBackStore.getAndRemove(id)

        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[SEGMENT] GetSegment aborted -> $segmentCall",
                    null,
                    arrayOf(LogScope.BINARY, LogScope.P2P, LogScope.JS)
            )
            Logger.sink.write(level, "[DNA]", log)
        }

        // The abort script is sent even when no call was registered for the id.
        callExecutor.execute(
                StringBuilder().apply {
                    append("Panama.abortGetSegment(")
                    encodeAndAppend(id)
                    append(");")
                }.toString()
        )
    }
}

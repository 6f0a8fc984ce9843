/*
 * Turns tracker events into JavaScript statements that call functions on a Panama object, and
 * hands each statement to the CallExecutor. Response bodies go through encodeAndAppend between the
 * call's parentheses. The other events send fixed text, or text with the attempt number.
 */
package io.dravoza.dna.core.tracker

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend

@DnaBean
class TrackerHandler(private val callExecutor: CallExecutor) {

    fun connectionCreated(responseBody: String) {
        callExecutor.execute(
            buildString {
                append("Panama.trackerConnectionCreated(")
                encodeAndAppend(responseBody)
                append(");")
            }
        )
    }

    fun askPeerSuccess(responseBody: String) {
        callExecutor.execute(
            buildString {
                append("Panama.trackerAskPeerResponse(")
                encodeAndAppend(responseBody)
                append(");")
            }
        )
    }

    fun askPeerFailure() {
        callExecutor.execute("Panama.trackerAskPeerFailure();")
    }

    fun requestAttempt(attempt: Int) {
        // The attempt number is written in as a plain integer literal, e.g. attempt 3 gives
        // Panama.trackerRequestAttempt(3);.
        callExecutor.execute("Panama.trackerRequestAttempt($attempt);")
    }

    fun requestFailure() {
        callExecutor.execute("Panama.trackerRequestFailure();")
    }
}

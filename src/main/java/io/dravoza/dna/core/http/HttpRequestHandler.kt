/*
 * Reports the outcome of an HTTP request back to JavaScript by building a Panama script call as a
 * string and handing it to the CallExecutor.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.encodeAndAppend

@DnaBean
internal class HttpRequestHandler(private val callExecutor: CallExecutor) {

    /**
     * Both ids go through the escaping helper, each followed by a comma, and size is written as a
     * plain number, giving Panama.successfulResponse(requestId, binaryDataId, size);
     */
    fun successfulResponse(requestId: String, binaryDataId: String, size: Int) {
        buildString {
            append("Panama.successfulResponse(")
            appendEscapeStringWithComma(requestId)
            appendEscapeStringWithComma(binaryDataId)
            append(size).append(");")
        }.let { callExecutor.execute(it) }
    }

    fun unsuccessfulResponse(requestId: String, code: Int, message: String) {
        buildString {
            append("Panama.unsuccessfulResponse(")
            appendEscapeStringWithComma(requestId)
            appendWithComma(code)
            // The message is the last argument, so it takes no trailing comma, and it goes through
            // the encoding helper rather than the escaping one.
            encodeAndAppend(message)
            append(");")
        }.let { callExecutor.execute(it) }
    }
}

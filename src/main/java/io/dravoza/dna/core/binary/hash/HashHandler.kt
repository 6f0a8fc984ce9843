/*
 * Builds one script line calling Panama.hasherCallback with the data id, its size and the hash, in
 * that order, and hands it to the CallExecutor.
 */
package io.dravoza.dna.core.binary.hash

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma

@DnaBean
internal class HashHandler(private val callExecutor: CallExecutor) {

    fun onHashForged(
        binaryDataId: String,
        size: Int,
        hash: Int
    ) {
        callExecutor.execute(buildString {
            append("Panama.hasherCallback(")
            appendEscapeStringWithComma(binaryDataId)
            appendWithComma(size)
            // The hash is the last argument, so no comma follows it; Int.MIN_VALUE arrives here
            // when hashing failed.
            append("$hash")
            append(");")
        })
    }


}

/*
 * Turns manifest updates into script calls on Panama and hands the script text to the call
 * executor. The main and playlist variants build the same shape of call, with the manifest URL
 * first and the content second.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma
import okhttp3.HttpUrl

@DnaBean
class ManifestHandler(private val callExecutor: CallExecutor) {

    fun updateMainManifest(manifestUrl: HttpUrl, content: String) {
        StringBuilder().apply {
            append("Panama.updateMainManifest(")
            // The URL is encoded and appended before the content, so the two appends set the order
            // of the call's arguments.
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        }.let { callExecutor.execute(it.toString()) }
    }

    fun updatePlaylistManifest(manifestUrl: HttpUrl, content: String) {
        StringBuilder().apply {
            append("Panama.updatePlaylistManifest(")
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        }.let { callExecutor.execute(it.toString()) }
    }

}

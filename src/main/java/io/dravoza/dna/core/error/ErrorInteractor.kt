/*
 * Lets page JavaScript report errors. The annotated error method hands each message to
 * ErrorAggregator.jsError, which counts it, logs it and may forward it.
 */
package io.dravoza.dna.core.error

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
class ErrorInteractor(private val errorAggregator: ErrorAggregator) : PanamaInteractor {

    override fun name(): String {
        return "ErrorInteractor"
    }

    @JavascriptInterface
    fun error(message: String) {
        errorAggregator.jsError(message)
    }
}

/*
 * Exposes a JavaScript-callable hook through which the page reports readiness, moving the state
 * manager to RUNNING.
 */
package io.dravoza.dna.core.context.state

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class StateInteractor(
    private val stateManager: StateManager,
    private val errorAggregator: ErrorAggregator
) : PanamaInteractor {

    override fun name(): String = "StateInteractor"

    @Suppress("UNUSED")
    @JavascriptInterface
    fun onReady() {
        // Failures go to the error aggregator rather than propagating back into the JavaScript
        // bridge call.
        try {
            stateManager.updateState(State.RUNNING)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }
}

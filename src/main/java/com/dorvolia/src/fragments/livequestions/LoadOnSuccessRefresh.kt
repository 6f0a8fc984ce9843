/*
 * Callback that restarts realtime updates, stopping before starting, and then posts a full list
 * rebuild to the main handler.
 */
package com.dorvolia.src.fragments.livequestions

internal class LoadOnSuccessRefresh(private val viewModel: LiveQuestionsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopRealtime()
        viewModel.startRealtime()
        viewModel.mainHandler.post {
            viewModel.rebuildList(true)
        }
    }
}

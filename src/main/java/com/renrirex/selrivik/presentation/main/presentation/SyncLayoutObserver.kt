/*
 * Suspends while collecting the layout-contract flow, passing each value to
 * LayoutContractCollector.
 */
package com.renrirex.selrivik.presentation.main.presentation

suspend fun observeSyncLayoutContract(activity: MainActivity) {
    activity.viewModel.syncLayoutContract.collect(LayoutContractCollector(activity))
}

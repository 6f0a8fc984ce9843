/*
 * Reacts to each flag from the view model: on true it navigates using the intent's data and
 * flushes pending fragment transactions. Only then does it mark the splash dismissible and clear
 * the first-open flag.
 */
package com.renrirex.selrivik.presentation.main.presentation

import androidx.navigation.fragment.NavHostFragment
import com.renrirex.selrivik.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LayoutContractCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.d("[Startup] syncLayoutContract changed=%s", value)
        // False emissions change nothing.
        if (!value) {
            return
        }

        // With no intent data the string becomes "null", so the check is false.
        val isArticleDeeplink = activity.intent?.data.toString().startsWith("selrivik://articles/")

        Timber.i("[NotifDeeplink] MainActivity sync complete. firstOpen=%s, intentData=%s, isArticleDeeplink=%s", MainActivity.firstOpen, activity.intent?.data, isArticleDeeplink)

        activity.viewModel.navigate(activity, activity.intent?.data)
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as? NavHostFragment
        navHostFragment?.childFragmentManager?.executePendingTransactions()
        activity.readyToDismissSplash = true
        MainActivity.firstOpen = false
    }
}

/*
 * Acts as a one-slot mailbox between code that asks for a MyGBN tab and the screen that shows it.
 * The request methods fill the slots, observers collect the two flows, and consume empties both so
 * a handled request is not replayed.
 */
package com.renrirex.core.navigation

import com.renrirex.domain.models.MyGBN
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a pending MyGBN tab request and a pending feed edit request until they are consumed.
 */
@Singleton
class MyGBNTabRequest @Inject constructor() {

    /**
     * Null means no tab is pending. A new request overwrites an unconsumed one rather than queuing
     * behind it.
     */
    private val internalPendingTab = MutableStateFlow<MyGBN?>(null)
    val pendingTab: StateFlow<MyGBN?> = internalPendingTab.asStateFlow()

    private val internalPendingEditMyFeed = MutableStateFlow(false)
    val pendingEditMyFeed: StateFlow<Boolean> = internalPendingEditMyFeed.asStateFlow()

    fun request(tab: MyGBN) {
        internalPendingTab.value = tab
    }

    fun requestEditMyFeed() {
        // Sets MyFeed as the pending tab along with the edit flag. A later request(tab) changes
        // the tab but leaves the flag set until consume.
        internalPendingTab.value = MyGBN.MyFeed
        internalPendingEditMyFeed.value = true
    }

    fun consume() {
        internalPendingTab.value = null
        internalPendingEditMyFeed.value = false
    }
}

/*
 * Keeps one app-wide flag saying whether a deeplink navigation is still in progress. markPending
 * clears the flag, markResolved sets it, and observers read it through the read-only resolved
 * flow. Each change is logged with the caller's label and the previous value.
 */
package com.renrirex.core.navigation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class DeeplinkNavigationTracker @Inject constructor() {

    /**
     * Starts as true, so nothing waits until a deeplink is marked pending. Calls are not counted,
     * so one markResolved ends any number of earlier markPending calls.
     */
    private val internalResolved = MutableStateFlow(true)
    val resolved: StateFlow<Boolean> = internalResolved.asStateFlow()

    fun markPending(source: String) {
        Timber.i(
            "[NotifDeeplink] DeeplinkNavigationTracker.markPending from=%s previous=%s",
            source,
            internalResolved.value
        )
        internalResolved.value = false
    }

    fun markResolved(source: String) {
        Timber.i(
            "[NotifDeeplink] DeeplinkNavigationTracker.markResolved from=%s previous=%s",
            source,
            internalResolved.value
        )
        internalResolved.value = true
    }
}

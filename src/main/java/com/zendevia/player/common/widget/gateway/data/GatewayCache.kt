/*
 * Keeps the ids unlocked so far in memory, publishing the list as a state flow and answering
 * membership checks against its current value.
 */
package com.zendevia.player.common.widget.gateway.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class GatewayCache {
    private val _cacheStateFlow: MutableStateFlow<List<String>> = MutableStateFlow(listOf())
    val cacheStateFlow: StateFlow<List<String>> = _cacheStateFlow

    fun isUnlocked(id: String): Boolean {
        return _cacheStateFlow.value.contains(id)
    }

    fun storeUnlocked(id: String) {
        // update retries until its change applies, so concurrent stores are not lost; storing the
        // same id twice adds a duplicate entry.
        _cacheStateFlow.update { it + id }
    }

}

/*
 * Exposes the stored text size factor, which is read once at construction.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation

import androidx.lifecycle.ViewModel

import com.renrirex.domain.datastore.SettingsDataStore

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class ShortsViewModel @Inject constructor(
    private val settingsDataStore: SettingsDataStore
) : ViewModel() {
    /**
     * runBlocking holds the constructing thread until the setting's first value arrives, and the
     * result is null if the flow completes empty.
     */
    val textSizeFactor: Double? = runBlocking {
        settingsDataStore.textSizeFactor.firstOrNull()
    }

}

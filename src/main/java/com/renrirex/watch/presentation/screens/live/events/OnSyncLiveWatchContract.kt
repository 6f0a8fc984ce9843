/*
 * Argument-free singleton event, bound in the live module to OnSyncLiveWatchContractHandler by its
 * class.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnSyncLiveWatchContract : Event

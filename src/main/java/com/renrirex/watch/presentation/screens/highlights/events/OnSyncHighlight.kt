/*
 * This is the highlights screen's layout sync event, routed to the shared
 * OnSyncLayoutContractHandler.
 */
package com.renrirex.watch.presentation.screens.highlights.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncHighlight : OnSyncLayoutContract()

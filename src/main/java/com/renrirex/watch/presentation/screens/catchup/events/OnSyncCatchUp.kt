/*
 * Catch-up's sync event, a singleton subtype of the shared layout-contract sync event.
 */
package com.renrirex.watch.presentation.screens.catchup.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncCatchUp : OnSyncLayoutContract()

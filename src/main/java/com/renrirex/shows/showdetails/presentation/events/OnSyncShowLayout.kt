/*
 * Singleton layout-sync event, a show-screen subtype of the shared layout-sync contract.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncShowLayout : OnSyncLayoutContract()

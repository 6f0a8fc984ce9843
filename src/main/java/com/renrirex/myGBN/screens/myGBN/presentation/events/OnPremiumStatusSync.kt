/*
 * A singleton subclass of the shared sync event, mapped to the core OnPremiumStatusSyncHandler.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events

data object OnPremiumStatusSync : com.renrirex.core.shared.events.OnPremiumStatusSync()

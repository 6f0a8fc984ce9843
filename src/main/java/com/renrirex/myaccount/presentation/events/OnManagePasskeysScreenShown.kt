/*
 * Payload-free singleton event; its class keys OnManagePasskeysScreenShownHandler in the handler
 * map.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data object OnManagePasskeysScreenShown : Event

/*
 * Event carrying one credentialId string, keyed to OnRemovePasskeyClickedHandler in the map.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data class OnRemovePasskeyClicked(
    val credentialId: String,
) : Event

/*
 * Payload-free singleton event that handlers match by type.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

internal data object OnDeleteAccountClicked : Event

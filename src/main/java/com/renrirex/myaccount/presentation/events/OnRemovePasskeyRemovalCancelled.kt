/*
 * Stateless singleton event signalling that the user cancelled passkey removal.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data object OnRemovePasskeyRemovalCancelled : Event

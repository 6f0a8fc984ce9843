/*
 * Stateless singleton event: the passkey-removal instructions were dismissed by the user.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data object OnRemovePasskeyInstructionsDismissed : Event

/*
 * Event carrying the credential id of a passkey whose removal was confirmed.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data class OnRemovePasskeyConfirmed(val credentialId: String) : Event

/*
 * Singleton data object event with no fields that implements the core Event interface.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data object OnLoyaltyPointWebViewClicked : Event

/*
 * Stateless event that serves as the map key for NavigateToPushNotificationScreenHandler.
 */
package com.renrirex.onboarding.presentation.events

import com.renrirex.core.presentation.Event

internal data object NavigateToPushNotificationScreen : Event

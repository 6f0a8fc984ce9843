/*
 * Stateless event that makes OnRefreshOptionClickedHandler re-read channel states from the system.
 */
package com.renrirex.screens.notifications.presentation.events

import com.renrirex.core.presentation.Event

object OnRefreshNotifications : Event

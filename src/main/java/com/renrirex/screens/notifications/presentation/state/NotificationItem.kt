/*
 * Holds one notification topic's name and whether it is shown as enabled.
 */
package com.renrirex.screens.notifications.presentation.state

data class NotificationItem(val name: String, val selected: Boolean)

/*
 * Screen state holding notification topics, whether notifications are allowed, and the active
 * membership name.
 */
package com.renrirex.screens.notifications.presentation.state

import com.renrirex.core.presentation.UiState

data class NotificationsOptionsState(
    val notificationsOptions: List<NotificationItem>,
    val grantedPermissions: Boolean = true,
    val activeMembershipName: String? = null,
) : UiState

/*
 * Holds the notifications options screen state in one MutableStateFlow, seeded by the factory and
 * exposed read-only. updateNotificationStatuses replaces the whole state, while updateChosenOption
 * rewrites only the selected flag of matching options.
 */
package com.renrirex.screens.notifications.presentation.state.ui

import com.renrirex.screens.notifications.presentation.state.NotificationItem
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState
import com.renrirex.screens.notifications.presentation.state.factory.NotificationsOptionsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationsOptionsUiComponentsStateHolderImpl @Inject constructor(
    factory: NotificationsOptionsStateFactory
) : NotificationsOptionsUiComponentsStateHolder {

    private val _screenState: MutableStateFlow<NotificationsOptionsState> = MutableStateFlow(value = factory.create())
    override val screenState: StateFlow<NotificationsOptionsState> = _screenState.asStateFlow()

    override fun updateChosenOption(notificationItem: NotificationItem) {
        // Options are matched by name, so every option with that name takes the new selected
        // value. A name that matches nothing leaves the list's content unchanged, and copy keeps
        // grantedPermissions as it was.
        val updatedContentItems: List<NotificationItem> = _screenState.value.notificationsOptions.map { item ->
            NotificationItem(
                item.name,
                if (item.name == notificationItem.name) {
                    notificationItem.selected
                } else {
                    item.selected
                }
            )
        }
        _screenState.value = _screenState.value.copy(notificationsOptions = updatedContentItems)
    }

    override fun updateNotificationStatuses(items: List<NotificationItem>, grantedPermissions: Boolean) {
        // This replaces the state rather than merging it, so selections made earlier through
        // updateChosenOption are discarded.
        _screenState.value = NotificationsOptionsState(notificationsOptions = items, grantedPermissions = grantedPermissions)
    }
}

/*
 * Builds a notifications options state snapshot each time create is called.
 */
package com.renrirex.screens.notifications.presentation.state.factory

import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState

interface NotificationsOptionsStateFactory {
    fun create(): NotificationsOptionsState
}

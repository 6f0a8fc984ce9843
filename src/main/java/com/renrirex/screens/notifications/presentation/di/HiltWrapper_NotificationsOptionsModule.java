/*
 * Wraps NotificationsOptionsModule so its bindings are installed through this module.
 */
package com.renrirex.screens.notifications.presentation.di;

@dagger.Module(
     includes = NotificationsOptionsModule.class
)
public final class HiltWrapper_NotificationsOptionsModule {
}

/*
 * Builds OnDismissNotificationPermissionDialogHandler objects from a
 * ScheduleUiComponentsStateHolder provider. create wraps the provider, get resolves it on each
 * call, and newInstance hands the holder to the handler's constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDismissNotificationPermissionDialogHandler_Factory implements Factory<OnDismissNotificationPermissionDialogHandler> {
  private final Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider;

  /**
   * Private, so instances come only from create, which passes the provider through unchanged.
   */
  private OnDismissNotificationPermissionDialogHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  @Override
  public OnDismissNotificationPermissionDialogHandler get() {
    // Returns a new handler per call, built from a freshly resolved holder; nothing is cached
    // between calls.
    return newInstance(uiComponentsStateHolderProvider.get());
  }

  public static OnDismissNotificationPermissionDialogHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    return new OnDismissNotificationPermissionDialogHandler_Factory(uiComponentsStateHolderProvider);
  }

  public static OnDismissNotificationPermissionDialogHandler newInstance(
      ScheduleUiComponentsStateHolder uiComponentsStateHolder) {
    return new OnDismissNotificationPermissionDialogHandler(uiComponentsStateHolder);
  }
}

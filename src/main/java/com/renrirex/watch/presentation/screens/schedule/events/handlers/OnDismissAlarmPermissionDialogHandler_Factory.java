/*
 * Builds OnDismissAlarmPermissionDialogHandler objects from a ScheduleUiComponentsStateHolder
 * provider. create stores the provider, and each get resolves a holder and passes it through
 * newInstance to the constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDismissAlarmPermissionDialogHandler_Factory implements Factory<OnDismissAlarmPermissionDialogHandler> {
  private final Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider;

  private OnDismissAlarmPermissionDialogHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  @Override
  public OnDismissAlarmPermissionDialogHandler get() {
    // Each call builds a separate handler with whatever holder the provider returns at that
    // moment. Handlers share state only if the provider hands out the same holder.
    return newInstance(uiComponentsStateHolderProvider.get());
  }

  public static OnDismissAlarmPermissionDialogHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    return new OnDismissAlarmPermissionDialogHandler_Factory(uiComponentsStateHolderProvider);
  }

  public static OnDismissAlarmPermissionDialogHandler newInstance(
      ScheduleUiComponentsStateHolder uiComponentsStateHolder) {
    return new OnDismissAlarmPermissionDialogHandler(uiComponentsStateHolder);
  }
}

/*
 * Builds OnSwitchClickedHandler objects from a ScheduleUiComponentsStateHolder provider. create
 * keeps it, and each get resolves a holder and passes it through newInstance to the handler's
 * constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSwitchClickedHandler_Factory implements Factory<OnSwitchClickedHandler> {
  private final Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider;

  /**
   * Private, so the only way to get this factory is create, which passes the provider through
   * unchanged.
   */
  private OnSwitchClickedHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    this.scheduleUiComponentsStateHolderProvider = scheduleUiComponentsStateHolderProvider;
  }

  @Override
  public OnSwitchClickedHandler get() {
    // Returns a new handler per call; nothing is cached between calls.
    return newInstance(scheduleUiComponentsStateHolderProvider.get());
  }

  public static OnSwitchClickedHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    return new OnSwitchClickedHandler_Factory(scheduleUiComponentsStateHolderProvider);
  }

  public static OnSwitchClickedHandler newInstance(
      ScheduleUiComponentsStateHolder scheduleUiComponentsStateHolder) {
    return new OnSwitchClickedHandler(scheduleUiComponentsStateHolder);
  }
}

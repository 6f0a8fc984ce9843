/*
 * Builds OnClearSearchClickedHandler objects from a ScheduleUiComponentsStateHolder provider.
 * create stores it, and each get resolves a holder and passes it to newInstance, which constructs
 * the handler.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnClearSearchClickedHandler_Factory implements Factory<OnClearSearchClickedHandler> {
  /**
   * Most schedule event handler factories in this package take this same holder type, so whether
   * their handlers see one shared state depends on what this provider returns.
   */
  private final Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider;

  private OnClearSearchClickedHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    this.scheduleUiComponentsStateHolderProvider = scheduleUiComponentsStateHolderProvider;
  }

  @Override
  public OnClearSearchClickedHandler get() {
    // Each call yields a new handler, and nothing is cached between calls.
    return newInstance(scheduleUiComponentsStateHolderProvider.get());
  }

  public static OnClearSearchClickedHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    return new OnClearSearchClickedHandler_Factory(scheduleUiComponentsStateHolderProvider);
  }

  public static OnClearSearchClickedHandler newInstance(
      ScheduleUiComponentsStateHolder scheduleUiComponentsStateHolder) {
    return new OnClearSearchClickedHandler(scheduleUiComponentsStateHolder);
  }
}

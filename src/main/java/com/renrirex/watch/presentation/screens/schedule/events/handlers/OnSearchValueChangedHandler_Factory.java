/*
 * Builds OnSearchValueChangedHandler objects from a ScheduleUiComponentsStateHolder provider.
 * create stores it, each get resolves a holder, and newInstance passes that holder to the
 * constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSearchValueChangedHandler_Factory implements Factory<OnSearchValueChangedHandler> {
  private final Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider;

  private OnSearchValueChangedHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    this.scheduleUiComponentsStateHolderProvider = scheduleUiComponentsStateHolderProvider;
  }

  @Override
  public OnSearchValueChangedHandler get() {
    // Yields a new handler on every call. The holder is resolved at this point, not when the
    // factory was created.
    return newInstance(scheduleUiComponentsStateHolderProvider.get());
  }

  public static OnSearchValueChangedHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    return new OnSearchValueChangedHandler_Factory(scheduleUiComponentsStateHolderProvider);
  }

  /**
   * Used by get, and callable directly when a holder is already at hand.
   */
  public static OnSearchValueChangedHandler newInstance(
      ScheduleUiComponentsStateHolder scheduleUiComponentsStateHolder) {
    return new OnSearchValueChangedHandler(scheduleUiComponentsStateHolder);
  }
}

/*
 * Builds OnDateChangedHandler objects from a ScheduleUiComponentsStateHolder provider. create
 * keeps the provider, get resolves a holder on each call, and newInstance passes it to the
 * handler's constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDateChangedHandler_Factory implements Factory<OnDateChangedHandler> {
  private final Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider;

  private OnDateChangedHandler_Factory(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    this.scheduleUiComponentsStateHolderProvider = scheduleUiComponentsStateHolderProvider;
  }

  @Override
  public OnDateChangedHandler get() {
    // The provider is asked here, not in the constructor, so the holder is looked up only when a
    // handler is actually requested, and each request returns a new handler.
    return newInstance(scheduleUiComponentsStateHolderProvider.get());
  }

  public static OnDateChangedHandler_Factory create(
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider) {
    return new OnDateChangedHandler_Factory(scheduleUiComponentsStateHolderProvider);
  }

  public static OnDateChangedHandler newInstance(
      ScheduleUiComponentsStateHolder scheduleUiComponentsStateHolder) {
    return new OnDateChangedHandler(scheduleUiComponentsStateHolder);
  }
}

/*
 * Builds ScheduleUiComponentsStateHolderImpl objects for Dagger. create wraps a Provider of
 * ScheduleStateFactory in this factory, and each get call takes a value from that provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.state.ui;

import com.renrirex.watch.presentation.screens.schedule.state.factory.ScheduleStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleUiComponentsStateHolderImpl_Factory implements Factory<ScheduleUiComponentsStateHolderImpl> {
  private final Provider<ScheduleStateFactory> factoryProvider;

  private ScheduleUiComponentsStateHolderImpl_Factory(Provider<ScheduleStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ScheduleUiComponentsStateHolderImpl get() {
    // The provider is asked again on every get, so whether two holders share one
    // ScheduleStateFactory depends on how that provider is scoped.
    return newInstance(factoryProvider.get());
  }

  public static ScheduleUiComponentsStateHolderImpl_Factory create(
      Provider<ScheduleStateFactory> factoryProvider) {
    return new ScheduleUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static ScheduleUiComponentsStateHolderImpl newInstance(ScheduleStateFactory factory) {
    return new ScheduleUiComponentsStateHolderImpl(factory);
  }
}

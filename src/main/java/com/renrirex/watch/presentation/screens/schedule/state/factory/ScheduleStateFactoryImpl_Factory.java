/*
 * Supplies ScheduleStateFactoryImpl to Dagger from two dependencies: a use case for the schedule
 * list date range and a provider for flavored item visibility. get resolves both providers on
 * every call and forwards them through newInstance. create wraps the providers because the
 * constructor is private.
 */
package com.renrirex.watch.presentation.screens.schedule.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;
import com.renrirex.watch.presentation.screens.schedule.domain.usecase.GetScheduleListDateRangeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleStateFactoryImpl_Factory implements Factory<ScheduleStateFactoryImpl> {
  private final Provider<GetScheduleListDateRangeUseCase> getScheduleListDateRangeProvider;

  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ScheduleStateFactoryImpl_Factory(
      Provider<GetScheduleListDateRangeUseCase> getScheduleListDateRangeProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.getScheduleListDateRangeProvider = getScheduleListDateRangeProvider;
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ScheduleStateFactoryImpl get() {
    // A new ScheduleStateFactoryImpl is built on every get call, and this factory caches nothing
    // between calls.
    return newInstance(getScheduleListDateRangeProvider.get(), flavoredItemsVisibilityProvider.get());
  }

  public static ScheduleStateFactoryImpl_Factory create(
      Provider<GetScheduleListDateRangeUseCase> getScheduleListDateRangeProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ScheduleStateFactoryImpl_Factory(getScheduleListDateRangeProvider, flavoredItemsVisibilityProvider);
  }

  /**
   * Public so that callers already holding both dependencies can build the implementation without
   * going through providers.
   */
  public static ScheduleStateFactoryImpl newInstance(
      GetScheduleListDateRangeUseCase getScheduleListDateRangeUseCase,
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ScheduleStateFactoryImpl(getScheduleListDateRangeUseCase, flavoredItemsVisibilityProvider);
  }
}

/*
 * Builds GetScheduleListDateRangeUseCase objects from two providers, one for Android Resources and
 * one for a LocalDateTimeProvider. create stores them, and each get resolves both and passes them
 * to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.domain.usecase;

import android.content.res.Resources;

import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetScheduleListDateRangeUseCase_Factory implements Factory<GetScheduleListDateRangeUseCase> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private GetScheduleListDateRangeUseCase_Factory(Provider<Resources> resourcesProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    this.resourcesProvider = resourcesProvider;
    this.localDateTimeProvider = localDateTimeProvider;
  }

  @Override
  public GetScheduleListDateRangeUseCase get() {
    // Both dependencies are pulled at call time in constructor order, resources first, so no use
    // case exists until get runs, and each call yields a new one.
    return newInstance(resourcesProvider.get(), localDateTimeProvider.get());
  }

  public static GetScheduleListDateRangeUseCase_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    return new GetScheduleListDateRangeUseCase_Factory(resourcesProvider, localDateTimeProvider);
  }

  public static GetScheduleListDateRangeUseCase newInstance(Resources resources,
      LocalDateTimeProvider localDateTimeProvider) {
    return new GetScheduleListDateRangeUseCase(resources, localDateTimeProvider);
  }
}

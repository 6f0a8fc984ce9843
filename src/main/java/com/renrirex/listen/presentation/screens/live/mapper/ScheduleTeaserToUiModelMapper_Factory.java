/*
 * Dagger factory that builds a ScheduleTeaserToUiModelMapper from a LocalDateTimeProvider and a
 * GetContentTypeForShowLiveScheduleUseCase. Each get call resolves both and returns a new mapper
 * instance.
 */
package com.renrirex.listen.presentation.screens.live.mapper;

import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase;
import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleTeaserToUiModelMapper_Factory implements Factory<ScheduleTeaserToUiModelMapper> {
  /**
   * Despite its name, this field is a Provider wrapping a LocalDateTimeProvider. Calling get on it
   * yields the LocalDateTimeProvider object that the mapper receives.
   */
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private final Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider;

  private ScheduleTeaserToUiModelMapper_Factory(
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    this.localDateTimeProvider = localDateTimeProvider;
    this.getContentTypeForShowLiveScheduleProvider = getContentTypeForShowLiveScheduleProvider;
  }

  @Override
  public ScheduleTeaserToUiModelMapper get() {
    // The time source is resolved before the use case, matching the mapper constructor's parameter
    // order.
    return newInstance(localDateTimeProvider.get(), getContentTypeForShowLiveScheduleProvider.get());
  }

  /**
   * Keeps the providers unresolved; nothing is fetched until get runs.
   */
  public static ScheduleTeaserToUiModelMapper_Factory create(
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    return new ScheduleTeaserToUiModelMapper_Factory(localDateTimeProvider, getContentTypeForShowLiveScheduleProvider);
  }

  /**
   * Builds the mapper directly when the caller already holds both dependencies.
   */
  public static ScheduleTeaserToUiModelMapper newInstance(LocalDateTimeProvider localDateTimeProvider,
      GetContentTypeForShowLiveScheduleUseCase getContentTypeForShowLiveSchedule) {
    return new ScheduleTeaserToUiModelMapper(localDateTimeProvider, getContentTypeForShowLiveSchedule);
  }
}

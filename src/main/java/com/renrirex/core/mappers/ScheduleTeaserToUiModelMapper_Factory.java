/*
 * Dagger factory that builds ScheduleTeaserToUiModelMapper from a LocalDateTimeProvider and a
 * GetContentTypeForShowLiveScheduleUseCase. The factory from create stores one provider for each.
 * Each get reads both providers and passes the two values to newInstance, which always calls the
 * mapper constructor. As a result, every get returns a new mapper.
 */
package com.renrirex.core.mappers;

import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase;
import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleTeaserToUiModelMapper_Factory implements Factory<ScheduleTeaserToUiModelMapper> {
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  // Supplies the use case instance, which is passed to the mapper as its second constructor
  // argument.
  private final Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider;

  private ScheduleTeaserToUiModelMapper_Factory(
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    this.localDateTimeProvider = localDateTimeProvider;
    this.getContentTypeForShowLiveScheduleProvider = getContentTypeForShowLiveScheduleProvider;
  }

  @Override
  public ScheduleTeaserToUiModelMapper get() {
    // The date-time provider is resolved before the use case, and both are fetched again on each
    // call.
    return newInstance(localDateTimeProvider.get(), getContentTypeForShowLiveScheduleProvider.get());
  }

  public static ScheduleTeaserToUiModelMapper_Factory create(
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    return new ScheduleTeaserToUiModelMapper_Factory(localDateTimeProvider, getContentTypeForShowLiveScheduleProvider);
  }

  // Despite its name, the second parameter receives the resolved use case itself, not a Provider
  // wrapper.
  public static ScheduleTeaserToUiModelMapper newInstance(LocalDateTimeProvider localDateTimeProvider,
      GetContentTypeForShowLiveScheduleUseCase getContentTypeForShowLiveScheduleProvider) {
    return new ScheduleTeaserToUiModelMapper(localDateTimeProvider, getContentTypeForShowLiveScheduleProvider);
  }
}

/*
 * Builds GetContentTypeForShowLiveScheduleUseCase objects for Dagger, pulling a
 * LocalDateTimeProvider from the stored provider each time get() runs and handing it to the use
 * case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetContentTypeForShowLiveScheduleUseCase_Factory implements Factory<GetContentTypeForShowLiveScheduleUseCase> {
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the provider is kept as given and
   * first used in get().
   */
  private GetContentTypeForShowLiveScheduleUseCase_Factory(
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    this.localDateTimeProvider = localDateTimeProvider;
  }

  @Override
  public GetContentTypeForShowLiveScheduleUseCase get() {
    return newInstance(localDateTimeProvider.get());
  }

  public static GetContentTypeForShowLiveScheduleUseCase_Factory create(
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    return new GetContentTypeForShowLiveScheduleUseCase_Factory(localDateTimeProvider);
  }

  public static GetContentTypeForShowLiveScheduleUseCase newInstance(
      LocalDateTimeProvider localDateTimeProvider) {
    return new GetContentTypeForShowLiveScheduleUseCase(localDateTimeProvider);
  }
}

/*
 * Supplies ScheduleToUiModelMapper to Dagger. It is built from a LocalDateTimeProvider and a use
 * case that gets the content type for a show's live schedule. Each get resolves both providers and
 * passes them to newInstance. create is the only way to build the factory.
 */
package com.renrirex.watch.presentation.screens.schedule.state.mapper;

import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase;
import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleToUiModelMapper_Factory implements Factory<ScheduleToUiModelMapper> {
  /**
   * ScheduleViewModel_Factory also takes this LocalDateTimeProvider type. The mapper and the view
   * model therefore read time from whatever binding the graph gives that type.
   */
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private final Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider;

  private ScheduleToUiModelMapper_Factory(Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    this.localDateTimeProvider = localDateTimeProvider;
    this.getContentTypeForShowLiveScheduleProvider = getContentTypeForShowLiveScheduleProvider;
  }

  @Override
  public ScheduleToUiModelMapper get() {
    return newInstance(localDateTimeProvider.get(), getContentTypeForShowLiveScheduleProvider.get());
  }

  public static ScheduleToUiModelMapper_Factory create(
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<GetContentTypeForShowLiveScheduleUseCase> getContentTypeForShowLiveScheduleProvider) {
    return new ScheduleToUiModelMapper_Factory(localDateTimeProvider, getContentTypeForShowLiveScheduleProvider);
  }

  /**
   * Argument order follows the mapper's constructor, and each get call returns a new mapper.
   */
  public static ScheduleToUiModelMapper newInstance(LocalDateTimeProvider localDateTimeProvider,
      GetContentTypeForShowLiveScheduleUseCase getContentTypeForShowLiveScheduleUseCase) {
    return new ScheduleToUiModelMapper(localDateTimeProvider, getContentTypeForShowLiveScheduleUseCase);
  }
}

/*
 * Builds GetThumbnailUrlsForCurrentDayUseCase objects for Dagger; each get() call takes a
 * MediaRepository from the stored provider and passes it to the constructor through newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetThumbnailUrlsForCurrentDayUseCase_Factory implements Factory<GetThumbnailUrlsForCurrentDayUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Leaves the provider unread until get() runs.
   */
  private GetThumbnailUrlsForCurrentDayUseCase_Factory(
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetThumbnailUrlsForCurrentDayUseCase get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetThumbnailUrlsForCurrentDayUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetThumbnailUrlsForCurrentDayUseCase_Factory(mediaRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold a MediaRepository; it bypasses the provider and
   * simply calls the constructor.
   */
  public static GetThumbnailUrlsForCurrentDayUseCase newInstance(
      MediaRepository mediaRepository) {
    return new GetThumbnailUrlsForCurrentDayUseCase(mediaRepository);
  }
}

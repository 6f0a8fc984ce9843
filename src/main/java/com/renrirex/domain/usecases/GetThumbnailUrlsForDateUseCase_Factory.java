/*
 * Builds GetThumbnailUrlsForDateUseCase objects for Dagger by taking a MediaRepository from the
 * stored provider on each get() call and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetThumbnailUrlsForDateUseCase_Factory implements Factory<GetThumbnailUrlsForDateUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private GetThumbnailUrlsForDateUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetThumbnailUrlsForDateUseCase get() {
    // The provider is read anew on each call, so a provider that returns fresh repositories gives
    // each use case its own.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetThumbnailUrlsForDateUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetThumbnailUrlsForDateUseCase_Factory(mediaRepositoryProvider);
  }

  public static GetThumbnailUrlsForDateUseCase newInstance(MediaRepository mediaRepository) {
    return new GetThumbnailUrlsForDateUseCase(mediaRepository);
  }
}

/*
 * Builds GetStreamThumbnailUseCase objects for Dagger, drawing a MediaRepository from the stored
 * provider on each get() call and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetStreamThumbnailUseCase_Factory implements Factory<GetStreamThumbnailUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private GetStreamThumbnailUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetStreamThumbnailUseCase get() {
    // Nothing is cached here, so each call yields a new use case; whether the repository is shared
    // depends on the provider.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetStreamThumbnailUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetStreamThumbnailUseCase_Factory(mediaRepositoryProvider);
  }

  public static GetStreamThumbnailUseCase newInstance(MediaRepository mediaRepository) {
    return new GetStreamThumbnailUseCase(mediaRepository);
  }
}

/*
 * Builds GetThumbnailUrlForCurrentOnAirUseCase objects for Dagger, drawing a MediaRepository from
 * the stored provider each time get() is called and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetThumbnailUrlForCurrentOnAirUseCase_Factory implements Factory<GetThumbnailUrlForCurrentOnAirUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private GetThumbnailUrlForCurrentOnAirUseCase_Factory(
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetThumbnailUrlForCurrentOnAirUseCase get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call; two factories made from the same provider yield use cases
   * that share whatever that provider returns.
   */
  public static GetThumbnailUrlForCurrentOnAirUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetThumbnailUrlForCurrentOnAirUseCase_Factory(mediaRepositoryProvider);
  }

  public static GetThumbnailUrlForCurrentOnAirUseCase newInstance(
      MediaRepository mediaRepository) {
    return new GetThumbnailUrlForCurrentOnAirUseCase(mediaRepository);
  }
}

/*
 * Builds GetStreamResponseUseCase objects for Dagger from two dependencies, a MediaRepository and
 * a UserRepository, each drawn from its own stored provider. get() asks both providers in turn and
 * passes the results to newInstance, which calls the constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetStreamResponseUseCase_Factory implements Factory<GetStreamResponseUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private GetStreamResponseUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetStreamResponseUseCase get() {
    // The media repository is fetched before the user repository, and the argument order must
    // match the use case constructor's parameters.
    return newInstance(mediaRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, holding the two providers.
   */
  public static GetStreamResponseUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetStreamResponseUseCase_Factory(mediaRepositoryProvider, userRepositoryProvider);
  }

  public static GetStreamResponseUseCase newInstance(MediaRepository mediaRepository,
      UserRepository userRepository) {
    return new GetStreamResponseUseCase(mediaRepository, userRepository);
  }
}

/*
 * Builds GetStreamUrlUseCase objects for Dagger from a MediaRepository and a UserRepository, each
 * taken from its own stored provider. get() queries both and forwards them through newInstance to
 * the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.MediaRepository;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetStreamUrlUseCase_Factory implements Factory<GetStreamUrlUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so instances come only from create(); both providers are stored unchanged and read
   * only inside get().
   */
  private GetStreamUrlUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetStreamUrlUseCase get() {
    return newInstance(mediaRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static GetStreamUrlUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetStreamUrlUseCase_Factory(mediaRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Argument order follows the use case constructor: the media repository first, then the user
   * repository.
   */
  public static GetStreamUrlUseCase newInstance(MediaRepository mediaRepository,
      UserRepository userRepository) {
    return new GetStreamUrlUseCase(mediaRepository, userRepository);
  }
}

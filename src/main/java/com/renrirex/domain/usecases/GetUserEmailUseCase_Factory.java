/*
 * Builds GetUserEmailUseCase objects for Dagger, asking the stored UserRepository provider for a
 * repository each time get() runs and handing it to the use case.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserEmailUseCase_Factory implements Factory<GetUserEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private GetUserEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserEmailUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; the factory keeps no state beyond the provider.
   */
  public static GetUserEmailUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUserEmailUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserEmailUseCase newInstance(UserRepository userRepository) {
    return new GetUserEmailUseCase(userRepository);
  }
}

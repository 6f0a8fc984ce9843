/*
 * Builds ManualLogoutUserUseCase objects for Dagger, taking a UserRepository from the stored
 * provider each time get() runs and handing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualLogoutUserUseCase_Factory implements Factory<ManualLogoutUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private ManualLogoutUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ManualLogoutUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ManualLogoutUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ManualLogoutUserUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Static path that skips the provider; get() delegates here after resolving the repository, so
   * both paths build the use case the same way.
   */
  public static ManualLogoutUserUseCase newInstance(UserRepository userRepository) {
    return new ManualLogoutUserUseCase(userRepository);
  }
}

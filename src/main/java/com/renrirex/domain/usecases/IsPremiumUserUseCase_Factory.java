/*
 * Builds IsPremiumUserUseCase objects for Dagger by taking a UserRepository from the stored
 * provider on each get() call and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsPremiumUserUseCase_Factory implements Factory<IsPremiumUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so create() is the only way in; the provider is stored unchanged until get() reads
   * it.
   */
  private IsPremiumUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IsPremiumUserUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static IsPremiumUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new IsPremiumUserUseCase_Factory(userRepositoryProvider);
  }

  public static IsPremiumUserUseCase newInstance(UserRepository userRepository) {
    return new IsPremiumUserUseCase(userRepository);
  }
}

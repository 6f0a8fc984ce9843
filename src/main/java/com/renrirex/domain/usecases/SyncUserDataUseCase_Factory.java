/*
 * Provides SyncUserDataUseCase objects. Each get call asks the stored UserRepository provider for
 * a repository and builds a new use case through newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserDataUseCase_Factory implements Factory<SyncUserDataUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private SyncUserDataUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SyncUserDataUseCase get() {
    // The repository is requested on each call, not cached by this factory.
    return newInstance(userRepositoryProvider.get());
  }

  public static SyncUserDataUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SyncUserDataUseCase_Factory(userRepositoryProvider);
  }

  public static SyncUserDataUseCase newInstance(UserRepository userRepository) {
    return new SyncUserDataUseCase(userRepository);
  }
}

/*
 * Supplies SyncUserUseCase objects built from a UserRepository provider. Each get returns a new
 * use case, and this factory can itself be passed where UpdateRefreshTokenIfNeededUseCase_Factory
 * expects its SyncUserUseCase provider.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserUseCase_Factory implements Factory<SyncUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private SyncUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SyncUserUseCase get() {
    // The provider is called once per get, so a new use case is built each time.
    return newInstance(userRepositoryProvider.get());
  }

  public static SyncUserUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SyncUserUseCase_Factory(userRepositoryProvider);
  }

  public static SyncUserUseCase newInstance(UserRepository userRepository) {
    return new SyncUserUseCase(userRepository);
  }
}

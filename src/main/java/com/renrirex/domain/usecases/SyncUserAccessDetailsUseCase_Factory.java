/*
 * Produces SyncUserAccessDetailsUseCase objects. Each get asks the stored UserRepository provider
 * for a repository and passes it to newInstance, which runs the constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserAccessDetailsUseCase_Factory implements Factory<SyncUserAccessDetailsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private SyncUserAccessDetailsUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SyncUserAccessDetailsUseCase get() {
    // A new use case is created on every call. Any sharing of the repository comes from the
    // provider, not from this factory.
    return newInstance(userRepositoryProvider.get());
  }

  public static SyncUserAccessDetailsUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SyncUserAccessDetailsUseCase_Factory(userRepositoryProvider);
  }

  public static SyncUserAccessDetailsUseCase newInstance(UserRepository userRepository) {
    return new SyncUserAccessDetailsUseCase(userRepository);
  }
}

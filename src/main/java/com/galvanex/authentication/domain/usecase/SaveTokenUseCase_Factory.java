/*
 * Builds SaveTokenUseCase for Dagger. create keeps a UserRepository provider. Each get call
 * resolves a repository and passes it through newInstance to the constructor, so every call
 * returns a new use case.
 */
package com.galvanex.authentication.domain.usecase;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveTokenUseCase_Factory implements Factory<SaveTokenUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private SaveTokenUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SaveTokenUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SaveTokenUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SaveTokenUseCase_Factory(userRepositoryProvider);
  }

  public static SaveTokenUseCase newInstance(UserRepository userRepository) {
    return new SaveTokenUseCase(userRepository);
  }
}

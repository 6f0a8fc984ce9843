/*
 * Builds GetUserIdUseCase objects for Dagger, taking a UserRepository from the stored provider on
 * every get() call and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserIdUseCase_Factory implements Factory<GetUserIdUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private GetUserIdUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserIdUseCase get() {
    // Each call creates a distinct use case, and nothing is cached between calls.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserIdUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetUserIdUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserIdUseCase newInstance(UserRepository userRepository) {
    return new GetUserIdUseCase(userRepository);
  }
}

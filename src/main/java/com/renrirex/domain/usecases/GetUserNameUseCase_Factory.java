/*
 * Builds GetUserNameUseCase objects for Dagger; get() pulls a UserRepository from the stored
 * provider and passes it through newInstance to the constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserNameUseCase_Factory implements Factory<GetUserNameUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private GetUserNameUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserNameUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserNameUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUserNameUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Static shortcut used by get(); it can also be called directly with a repository already in
   * hand, skipping the provider.
   */
  public static GetUserNameUseCase newInstance(UserRepository userRepository) {
    return new GetUserNameUseCase(userRepository);
  }
}

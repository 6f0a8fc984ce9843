/*
 * Builds GetMembershipUseCase objects for Dagger by asking the stored UserRepository provider for
 * a repository on each get() call and passing it to the use case.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetMembershipUseCase_Factory implements Factory<GetMembershipUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private GetMembershipUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetMembershipUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetMembershipUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetMembershipUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, skipping the provider; get() delegates
   * here.
   */
  public static GetMembershipUseCase newInstance(UserRepository userRepository) {
    return new GetMembershipUseCase(userRepository);
  }
}

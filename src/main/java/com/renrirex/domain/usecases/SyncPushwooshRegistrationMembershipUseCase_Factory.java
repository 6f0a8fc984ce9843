/*
 * Supplies SyncPushwooshRegistrationMembershipUseCase objects to a Dagger graph. create stores a
 * UserRepository provider once, and each get call asks that provider for a repository and hands it
 * to newInstance, which runs the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncPushwooshRegistrationMembershipUseCase_Factory implements Factory<SyncPushwooshRegistrationMembershipUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private SyncPushwooshRegistrationMembershipUseCase_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SyncPushwooshRegistrationMembershipUseCase get() {
    // Each call builds a new use case object, and the provider is asked again each time. Whether
    // two use cases share one repository is up to the provider given to create.
    return newInstance(userRepositoryProvider.get());
  }

  public static SyncPushwooshRegistrationMembershipUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SyncPushwooshRegistrationMembershipUseCase_Factory(userRepositoryProvider);
  }

  public static SyncPushwooshRegistrationMembershipUseCase newInstance(
      UserRepository userRepository) {
    return new SyncPushwooshRegistrationMembershipUseCase(userRepository);
  }
}

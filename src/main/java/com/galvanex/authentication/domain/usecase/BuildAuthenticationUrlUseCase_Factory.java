/*
 * Creates BuildAuthenticationUrlUseCase instances on demand for Dagger. create stores a provider
 * of AuthenticationRepository, and every get call fetches a repository from it and passes it to
 * newInstance, which runs the constructor.
 */
package com.galvanex.authentication.domain.usecase;

import com.renrirex.domain.repositories.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildAuthenticationUrlUseCase_Factory implements Factory<BuildAuthenticationUrlUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private BuildAuthenticationUrlUseCase_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public BuildAuthenticationUrlUseCase get() {
    // The repository is fetched here on each call, not when the factory is made, so the provider
    // decides whether instances share one.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static BuildAuthenticationUrlUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new BuildAuthenticationUrlUseCase_Factory(authenticationRepositoryProvider);
  }

  public static BuildAuthenticationUrlUseCase newInstance(
      AuthenticationRepository authenticationRepository) {
    return new BuildAuthenticationUrlUseCase(authenticationRepository);
  }
}

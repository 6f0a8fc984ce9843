/*
 * Builds SyncPresentersUseCase instances for Dagger by resolving the PresentersRepository provider
 * on each get and passing that repository to the constructor. create stores the provider, and
 * newInstance builds directly from a repository.
 */
package com.renrirex.presenters.domain.usecase;

import com.renrirex.domain.repositories.PresentersRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncPresentersUseCase_Factory implements Factory<SyncPresentersUseCase> {
  private final Provider<PresentersRepository> presentersRepositoryProvider;

  private SyncPresentersUseCase_Factory(
      Provider<PresentersRepository> presentersRepositoryProvider) {
    this.presentersRepositoryProvider = presentersRepositoryProvider;
  }

  @Override
  public SyncPresentersUseCase get() {
    // Each request resolves the repository again, so the use case sees whatever scope that binding
    // has.
    return newInstance(presentersRepositoryProvider.get());
  }

  public static SyncPresentersUseCase_Factory create(
      Provider<PresentersRepository> presentersRepositoryProvider) {
    return new SyncPresentersUseCase_Factory(presentersRepositoryProvider);
  }

  public static SyncPresentersUseCase newInstance(PresentersRepository presentersRepository) {
    return new SyncPresentersUseCase(presentersRepository);
  }
}

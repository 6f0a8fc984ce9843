/*
 * Builds SyncShowUseCase for Dagger. Each get call pulls a ShowRepository from the stored provider
 * and passes it to the use case constructor through newInstance.
 */
package com.renrirex.shows.showdetails.domain.usecase;

import com.renrirex.domain.repositories.ShowRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncShowUseCase_Factory implements Factory<SyncShowUseCase> {
  private final Provider<ShowRepository> showRepositoryProvider;

  private SyncShowUseCase_Factory(Provider<ShowRepository> showRepositoryProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public SyncShowUseCase get() {
    // The repository is fetched on every call, so whether several use cases share one repository
    // depends on that provider's scoping, not on this factory.
    return newInstance(showRepositoryProvider.get());
  }

  public static SyncShowUseCase_Factory create(Provider<ShowRepository> showRepositoryProvider) {
    return new SyncShowUseCase_Factory(showRepositoryProvider);
  }

  public static SyncShowUseCase newInstance(ShowRepository showRepository) {
    return new SyncShowUseCase(showRepository);
  }
}

/*
 * Supplies SyncShowsUseCase to Dagger, passing it a SectionsRepository taken from one Provider.
 * create() builds the factory, and get() constructs a new use case on each call through
 * newInstance.
 */
package com.renrirex.shows.shows.domain.usecase;

import com.renrirex.domain.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncShowsUseCase_Factory implements Factory<SyncShowsUseCase> {
  /**
   * Supplies the SectionsRepository that becomes the use case's single constructor argument.
   */
  private final Provider<SectionsRepository> showsRepositoryProvider;

  private SyncShowsUseCase_Factory(Provider<SectionsRepository> showsRepositoryProvider) {
    this.showsRepositoryProvider = showsRepositoryProvider;
  }

  @Override
  public SyncShowsUseCase get() {
    return newInstance(showsRepositoryProvider.get());
  }

  public static SyncShowsUseCase_Factory create(
      Provider<SectionsRepository> showsRepositoryProvider) {
    return new SyncShowsUseCase_Factory(showsRepositoryProvider);
  }

  public static SyncShowsUseCase newInstance(SectionsRepository showsRepository) {
    return new SyncShowsUseCase(showsRepository);
  }
}

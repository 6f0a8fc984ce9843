/*
 * Builds SyncFavoritePreferenceUseCase objects for Dagger from three repositories:
 * MyFeedDatabaseRepository, SectionsRepository and FavouritesRepository. Each has its own stored
 * provider, and get() asks all three in that order and passes the results positionally to
 * newInstance, which calls the use case constructor. The factory keeps no other state and caches
 * nothing, so every get() call produces a new use case.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.FavouritesRepository;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncFavoritePreferenceUseCase_Factory implements Factory<SyncFavoritePreferenceUseCase> {
  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the three providers are stored
   * unchanged and not read until get().
   */
  private SyncFavoritePreferenceUseCase_Factory(
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public SyncFavoritePreferenceUseCase get() {
    return newInstance(myFeedDatabaseRepositoryProvider.get(), sectionsRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static SyncFavoritePreferenceUseCase_Factory create(
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SyncFavoritePreferenceUseCase_Factory(myFeedDatabaseRepositoryProvider, sectionsRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor: the feed database repository, then the sections
   * repository, then the favourites repository.
   */
  public static SyncFavoritePreferenceUseCase newInstance(
      MyFeedDatabaseRepository myFeedDatabaseRepository, SectionsRepository sectionsRepository,
      FavouritesRepository favouritesRepository) {
    return new SyncFavoritePreferenceUseCase(myFeedDatabaseRepository, sectionsRepository, favouritesRepository);
  }
}

/*
 * Assembles SyncUserCollectionsUseCase objects from five providers: the user, sections, my-feed
 * database and favourites repositories, plus a FollowedTopicsSyncState. create keeps the providers
 * without resolving them. Each get resolves all five at that moment and passes them to newInstance
 * in the constructor's parameter order.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.FavouritesRepository;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserCollectionsUseCase_Factory implements Factory<SyncUserCollectionsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * FollowedTopicsSyncState is resolved like the repositories. If the provider returns the same
   * instance each time, that state is shared by every use case built here. Otherwise each use case
   * gets its own copy.
   */
  private final Provider<FollowedTopicsSyncState> syncStateProvider;

  private SyncUserCollectionsUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FollowedTopicsSyncState> syncStateProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    // No provider is checked here. A null one shows up only as a NullPointerException in get.
    this.syncStateProvider = syncStateProvider;
  }

  @Override
  public SyncUserCollectionsUseCase get() {
    // The providers are called left to right, in the same order as the constructor parameters. All
    // five types differ, so a mix-up in this list fails to compile rather than wiring the wrong
    // dependency.
    return newInstance(userRepositoryProvider.get(), sectionsRepositoryProvider.get(), myFeedDatabaseRepositoryProvider.get(), favouritesRepositoryProvider.get(), syncStateProvider.get());
  }

  public static SyncUserCollectionsUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FollowedTopicsSyncState> syncStateProvider) {
    return new SyncUserCollectionsUseCase_Factory(userRepositoryProvider, sectionsRepositoryProvider, myFeedDatabaseRepositoryProvider, favouritesRepositoryProvider, syncStateProvider);
  }

  /**
   * This can also be called directly with ready-made dependencies, for example in a test, with no
   * providers involved.
   */
  public static SyncUserCollectionsUseCase newInstance(UserRepository userRepository,
      SectionsRepository sectionsRepository, MyFeedDatabaseRepository myFeedDatabaseRepository,
      FavouritesRepository favouritesRepository, FollowedTopicsSyncState syncState) {
    return new SyncUserCollectionsUseCase(userRepository, sectionsRepository, myFeedDatabaseRepository, favouritesRepository, syncState);
  }
}

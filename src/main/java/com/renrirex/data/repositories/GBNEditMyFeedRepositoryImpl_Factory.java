/*
 * Builds GBNEditMyFeedRepositoryImpl objects for Dagger from five providers: the sections
 * repository, the sections cache service, the my-feed database repository and the two sync use
 * cases. The constructor is private, so the static create method is the only way to get a factory,
 * and it stores the providers without calling them. Each get call resolves every provider once and
 * hands the values to newInstance, which calls the repository constructor. No instance is kept
 * here, so repeated get calls return separate repositories unless the caller reuses one.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.SectionsCacheService;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;
import com.renrirex.domain.usecases.SyncUserCollectionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GBNEditMyFeedRepositoryImpl_Factory implements Factory<GBNEditMyFeedRepositoryImpl> {
  /**
   * The factory keeps providers rather than resolved values, so each dependency is looked up again
   * on every get call and not when create runs.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<SectionsCacheService> sectionsCacheServiceProvider;

  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private final Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private GBNEditMyFeedRepositoryImpl_Factory(
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsCacheService> sectionsCacheServiceProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.sectionsCacheServiceProvider = sectionsCacheServiceProvider;
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
    this.syncUserCollectionsProvider = syncUserCollectionsProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public GBNEditMyFeedRepositoryImpl get() {
    // The providers are read left to right in newInstance's parameter order. If one of them
    // throws, the later providers are not asked and no repository is built.
    return newInstance(sectionsRepositoryProvider.get(), sectionsCacheServiceProvider.get(), myFeedDatabaseRepositoryProvider.get(), syncUserCollectionsProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static GBNEditMyFeedRepositoryImpl_Factory create(
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsCacheService> sectionsCacheServiceProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new GBNEditMyFeedRepositoryImpl_Factory(sectionsRepositoryProvider, sectionsCacheServiceProvider, myFeedDatabaseRepositoryProvider, syncUserCollectionsProvider, syncFavoritePreferenceProvider);
  }

  /**
   * Because this method is static, code that already holds all five dependencies can build the
   * repository without providers. get delegates here, so both paths end in the same constructor
   * call.
   */
  public static GBNEditMyFeedRepositoryImpl newInstance(
      SectionsRepository sectionsRepository, SectionsCacheService sectionsCacheService,
      MyFeedDatabaseRepository myFeedDatabaseRepository,
      SyncUserCollectionsUseCase syncUserCollectionsUseCase,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new GBNEditMyFeedRepositoryImpl(sectionsRepository, sectionsCacheService, myFeedDatabaseRepository, syncUserCollectionsUseCase, syncFavoritePreferenceUseCase);
  }
}

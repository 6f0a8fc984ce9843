/*
 * Builds UpdateRefreshTokenIfNeededUseCase objects from four providers: an AuthDataStore, a
 * LocalDateTimeProvider, a UserRepository and a SyncUserUseCase. One dependency is another use
 * case rather than a repository, so building this object in turn runs whatever provider supplies
 * SyncUserUseCase. create only stores the providers, and each get resolves all four in constructor
 * order.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.utils.LocalDateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateRefreshTokenIfNeededUseCase_Factory implements Factory<UpdateRefreshTokenIfNeededUseCase> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  /**
   * The name of this field does not end in Provider like the others, but it is still a Provider,
   * one that yields a LocalDateTimeProvider.
   */
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The SyncUserUseCase is resolved only when get runs. If the provider is a
   * SyncUserUseCase_Factory, each UpdateRefreshTokenIfNeededUseCase gets its own new
   * SyncUserUseCase.
   */
  private final Provider<SyncUserUseCase> syncUserProvider;

  private UpdateRefreshTokenIfNeededUseCase_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncUserUseCase> syncUserProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.localDateTimeProvider = localDateTimeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncUserProvider = syncUserProvider;
  }

  @Override
  public UpdateRefreshTokenIfNeededUseCase get() {
    // The providers are called in parameter order: auth store, time source, repository, then sync
    // use case. The four types differ, so reordering these arguments would not compile.
    return newInstance(authDataStoreProvider.get(), localDateTimeProvider.get(), userRepositoryProvider.get(), syncUserProvider.get());
  }

  public static UpdateRefreshTokenIfNeededUseCase_Factory create(
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncUserUseCase> syncUserProvider) {
    return new UpdateRefreshTokenIfNeededUseCase_Factory(authDataStoreProvider, localDateTimeProvider, userRepositoryProvider, syncUserProvider);
  }

  /**
   * The parameter named localDateTimeProvider is the resolved LocalDateTimeProvider object, not a
   * Dagger Provider. Callers that build the use case directly pass the finished dependencies here.
   */
  public static UpdateRefreshTokenIfNeededUseCase newInstance(AuthDataStore authDataStore,
      LocalDateTimeProvider localDateTimeProvider, UserRepository userRepository,
      SyncUserUseCase syncUserUseCase) {
    return new UpdateRefreshTokenIfNeededUseCase(authDataStore, localDateTimeProvider, userRepository, syncUserUseCase);
  }
}

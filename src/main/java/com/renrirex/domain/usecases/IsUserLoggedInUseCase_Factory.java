/*
 * Builds IsUserLoggedInUseCase objects for Dagger, drawing an AuthDataStore from the stored
 * provider on each get() call and passing it to the use case constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsUserLoggedInUseCase_Factory implements Factory<IsUserLoggedInUseCase> {
  /**
   * The provider is read once per get() call; the factory holds only the means to obtain the data
   * store, not the data store itself.
   */
  private final Provider<AuthDataStore> userAuthDataStoreProvider;

  private IsUserLoggedInUseCase_Factory(Provider<AuthDataStore> userAuthDataStoreProvider) {
    this.userAuthDataStoreProvider = userAuthDataStoreProvider;
  }

  @Override
  public IsUserLoggedInUseCase get() {
    return newInstance(userAuthDataStoreProvider.get());
  }

  public static IsUserLoggedInUseCase_Factory create(
      Provider<AuthDataStore> userAuthDataStoreProvider) {
    return new IsUserLoggedInUseCase_Factory(userAuthDataStoreProvider);
  }

  public static IsUserLoggedInUseCase newInstance(AuthDataStore userAuthDataStore) {
    return new IsUserLoggedInUseCase(userAuthDataStore);
  }
}

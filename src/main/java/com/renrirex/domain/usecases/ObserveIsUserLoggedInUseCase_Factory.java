/*
 * Builds ObserveIsUserLoggedInUseCase objects for Dagger from an AuthDataStore and a
 * GetUserNameUseCase, each drawn from its own stored provider. get() resolves both in that order
 * and passes them to the constructor through newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObserveIsUserLoggedInUseCase_Factory implements Factory<ObserveIsUserLoggedInUseCase> {
  private final Provider<AuthDataStore> userAuthDataStoreProvider;

  /**
   * Supplies a use case rather than a repository; its get() is called once for each get() here, so
   * each new ObserveIsUserLoggedInUseCase receives whatever instance this provider returns.
   */
  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private ObserveIsUserLoggedInUseCase_Factory(Provider<AuthDataStore> userAuthDataStoreProvider,
      Provider<GetUserNameUseCase> getUserNameProvider) {
    this.userAuthDataStoreProvider = userAuthDataStoreProvider;
    this.getUserNameProvider = getUserNameProvider;
  }

  @Override
  public ObserveIsUserLoggedInUseCase get() {
    return newInstance(userAuthDataStoreProvider.get(), getUserNameProvider.get());
  }

  public static ObserveIsUserLoggedInUseCase_Factory create(
      Provider<AuthDataStore> userAuthDataStoreProvider,
      Provider<GetUserNameUseCase> getUserNameProvider) {
    return new ObserveIsUserLoggedInUseCase_Factory(userAuthDataStoreProvider, getUserNameProvider);
  }

  public static ObserveIsUserLoggedInUseCase newInstance(AuthDataStore userAuthDataStore,
      GetUserNameUseCase getUserName) {
    return new ObserveIsUserLoggedInUseCase(userAuthDataStore, getUserName);
  }
}

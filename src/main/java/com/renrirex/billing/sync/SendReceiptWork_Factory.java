/*
 * Supplies SendReceiptWork instances through Dagger's Factory interface. create wraps three
 * providers: the auth data store, the in-app purchase service and the user repository. get pulls
 * one value from each and hands them to newInstance, which calls the constructor with the same
 * argument order.
 */
package com.renrirex.billing.sync;

import com.renrirex.data.service.InAppPurchaseService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendReceiptWork_Factory implements Factory<SendReceiptWork> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  /**
   * Provider of the InAppPurchaseService, passed as the second constructor argument.
   */
  private final Provider<InAppPurchaseService> pianoServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private SendReceiptWork_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<InAppPurchaseService> pianoServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.pianoServiceProvider = pianoServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendReceiptWork get() {
    // The providers are read left to right on every call, so each get builds a fresh
    // SendReceiptWork from whatever instances the bindings return.
    return newInstance(authDataStoreProvider.get(), pianoServiceProvider.get(), userRepositoryProvider.get());
  }

  public static SendReceiptWork_Factory create(Provider<AuthDataStore> authDataStoreProvider,
      Provider<InAppPurchaseService> pianoServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SendReceiptWork_Factory(authDataStoreProvider, pianoServiceProvider, userRepositoryProvider);
  }

  public static SendReceiptWork newInstance(AuthDataStore authDataStore,
      InAppPurchaseService pianoService, UserRepository userRepository) {
    return new SendReceiptWork(authDataStore, pianoService, userRepository);
  }
}

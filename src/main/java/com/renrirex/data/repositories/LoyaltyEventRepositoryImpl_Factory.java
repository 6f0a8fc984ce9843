/*
 * Supplies LoyaltyEventRepositoryImpl instances to Dagger from providers of an AuthDataStore and a
 * LoyaltyEventService. create stores the two providers. Each get call resolves both, the auth
 * store first, and builds a new repository through newInstance.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.LoyaltyEventService;
import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyEventRepositoryImpl_Factory implements Factory<LoyaltyEventRepositoryImpl> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<LoyaltyEventService> loyaltyEventServiceProvider;

  private LoyaltyEventRepositoryImpl_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<LoyaltyEventService> loyaltyEventServiceProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.loyaltyEventServiceProvider = loyaltyEventServiceProvider;
  }

  @Override
  public LoyaltyEventRepositoryImpl get() {
    // The auth data store provider is asked before the event service provider. If the first lookup
    // throws, the second one never runs.
    return newInstance(authDataStoreProvider.get(), loyaltyEventServiceProvider.get());
  }

  public static LoyaltyEventRepositoryImpl_Factory create(
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<LoyaltyEventService> loyaltyEventServiceProvider) {
    return new LoyaltyEventRepositoryImpl_Factory(authDataStoreProvider, loyaltyEventServiceProvider);
  }

  /**
   * This method lets callers that already hold both dependencies build the repository directly.
   * The argument order is the auth store first, then the service.
   */
  public static LoyaltyEventRepositoryImpl newInstance(AuthDataStore authDataStore,
      LoyaltyEventService loyaltyEventService) {
    return new LoyaltyEventRepositoryImpl(authDataStore, loyaltyEventService);
  }
}

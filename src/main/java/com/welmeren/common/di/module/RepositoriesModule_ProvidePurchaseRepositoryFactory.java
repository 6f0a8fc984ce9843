/*
 * Forwards to RepositoriesModule.purchaseRepository, passing the four dependencies in the module's
 * parameter order and rejecting a null result with NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePurchaseRepositoryFactory implements Provider<PurchaseRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public PurchaseRepository get() {
    throw new IllegalStateException();
  }

  public static PurchaseRepository proxyProvidePurchaseRepository(RepositoriesModule instance,
      PurchaseDataSource purchaseDataSource, ResourceProvider resourceProvider,
      FeatureFlagDataSource featureFlagDataSource, AccountDataSource accountDataSource) {
    // The module reads the purchase feature flag and the purchase_setting string during this call,
    // so both lookups happen each time the proxy runs.
    return Preconditions.checkNotNullFromProvides(instance.purchaseRepository(purchaseDataSource, resourceProvider, featureFlagDataSource, accountDataSource));
  }
}

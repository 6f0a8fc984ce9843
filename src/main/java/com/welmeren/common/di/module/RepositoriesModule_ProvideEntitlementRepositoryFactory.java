/*
 * Wraps RepositoriesModule.entitlementRepository in a static call that turns a null result into a
 * NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.repositories.EntitlementRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideEntitlementRepositoryFactory implements Provider<EntitlementRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public EntitlementRepository get() {
    // get() always throws, so callers must use proxyProvideEntitlementRepository with an
    // EntitlementDataSource they already hold.
    throw new IllegalStateException();
  }

  public static EntitlementRepository proxyProvideEntitlementRepository(RepositoriesModule instance,
      EntitlementDataSource entitlementDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.entitlementRepository(entitlementDataSource));
  }
}

/*
 * Gives static access to RepositoriesModule.externalProductRepository and checks that the module
 * does not hand back null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.repositories.ExternalProductRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideExternalProductRepositoryFactory implements Provider<ExternalProductRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public ExternalProductRepository get() {
    // This throws on every call, so the type cannot be resolved through get(); the static proxy is
    // the only path.
    throw new IllegalStateException();
  }

  public static ExternalProductRepository proxyProvideExternalProductRepository(
      RepositoriesModule instance, ExternalProductDataSource externalProductDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.externalProductRepository(externalProductDataSource));
  }
}

/*
 * Static entry point for RepositoriesModule.startUpRepository, with a null check applied to the
 * result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStartUpRepositoryFactory implements Provider<StartUpRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public StartUpRepository get() {
    // Always throws; the factory holds no state that get() could use.
    throw new IllegalStateException();
  }

  /**
   * startUpUrl is an unqualified String. The caller decides which string is passed, and it is
   * forwarded unchanged as the fourth argument.
   */
  public static StartUpRepository proxyProvideStartUpRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
      AccountDataSource accountDataSource, String startUpUrl) {
    return Preconditions.checkNotNullFromProvides(instance.startUpRepository(apiDataSource, sharedPrefDataSource, accountDataSource, startUpUrl));
  }
}

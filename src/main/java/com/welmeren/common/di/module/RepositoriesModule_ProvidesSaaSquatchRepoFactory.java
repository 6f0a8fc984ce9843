/*
 * Provider that creates a SaaSquatchRepo from a v3 auth data source and shared preferences. It
 * resolves both providers on each get() and delegates construction to the module's saaSquatchRepo
 * method.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesSaaSquatchRepoFactory implements Provider<SaaSquatchRepo> {
  private final RepositoriesModule module;

  private final Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  /**
   * Only stores the module and providers; no dependency is resolved at construction time.
   */
  public RepositoriesModule_ProvidesSaaSquatchRepoFactory(RepositoriesModule module,
      Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.mmAuthV3DataSourceProvider = mmAuthV3DataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  public static SaaSquatchRepo provideSaaSquatchRepo(RepositoriesModule module,
      MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource) {
    // Wrapping the module result in checkNotNullFromProvides turns a null repository into an
    // immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.saaSquatchRepo(mmAuthV3DataSource, sharedPrefDataSource));
  }

  @Override
  public SaaSquatchRepo get() {
    // Resolves the auth source before the preferences, the order the module method takes them.
    return provideSaaSquatchRepo(module, mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get());
  }
}

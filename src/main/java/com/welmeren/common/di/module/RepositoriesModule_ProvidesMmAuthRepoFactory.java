/*
 * Provider that builds the MmAuthRepo on each get() from five resolved dependencies: login
 * configuration, two auth data sources, shared preferences and an Android Context. The static
 * provideMmAuthRepo accepts the same values already resolved. Both routes end in the module's
 * mmAuthRepo method with a non-null check.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesMmAuthRepoFactory implements Provider<MmAuthRepo> {
  @Override
  public MmAuthRepo get() {
    // All five providers are called each time, in the order the module method declares its
    // parameters; no value is kept between calls.
    return provideMmAuthRepo(module, loginConfiguration.get(), mmAuthDataSource.get(),
        mmAuthV3DataSource.get(), sharedPrefDataSource.get(), context.get());
  }

  private final RepositoriesModule module;

  private final Provider<LoginConfiguration> loginConfiguration;

  private final Provider<MmAuthDataSource> mmAuthDataSource;

  private final Provider<MmAuthV3DataSource> mmAuthV3DataSource;

  private final Provider<SharedPrefDataSource> sharedPrefDataSource;

  /**
   * Provider for the Android Context handed to the module; the factory does not choose which
   * context is supplied.
   */
  private final Provider<Context> context;

  public RepositoriesModule_ProvidesMmAuthRepoFactory(RepositoriesModule module,
      Provider<LoginConfiguration> loginConfiguration, Provider<MmAuthDataSource> mmAuthDataSource,
      Provider<MmAuthV3DataSource> mmAuthV3DataSource,
      Provider<SharedPrefDataSource> sharedPrefDataSource, Provider<Context> context) {
    this.module = module;
    this.loginConfiguration = loginConfiguration;
    this.mmAuthDataSource = mmAuthDataSource;
    this.mmAuthV3DataSource = mmAuthV3DataSource;
    this.sharedPrefDataSource = sharedPrefDataSource;
    this.context = context;
  }

  public static MmAuthRepo provideMmAuthRepo(RepositoriesModule module,
      LoginConfiguration loginConfiguration, MmAuthDataSource mmAuthDataSource,
      MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource, Context context) {
    // A null MmAuthRepo from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.mmAuthRepo(loginConfiguration, mmAuthDataSource, mmAuthV3DataSource, sharedPrefDataSource, context));
  }
}

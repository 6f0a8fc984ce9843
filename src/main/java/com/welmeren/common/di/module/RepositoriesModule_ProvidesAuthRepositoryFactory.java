/*
 * Bridges RepositoriesModule.authRepository to a static call that takes eleven already-built
 * dependencies, including other repositories and a downloads manager, and null-checks the result.
 * Because get() is disabled, the surrounding wiring must build rentals, start-up, watchlist and
 * MmAuthRepo instances itself before calling the proxy.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesAuthRepositoryFactory implements Provider<AuthRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public AuthRepository get() {
    // Always throws, so this class never resolves dependencies on its own.
    throw new IllegalStateException();
  }

  /**
   * All eleven parameter types differ, and deviceId is the only String, so a misordered argument
   * is caught at compile time. The values reach the module, and then the AuthRepository
   * constructor, in the order listed here.
   */
  public static AuthRepository proxyProvidesAuthRepository(RepositoriesModule instance,
      AuthenticationDataSource authenticationDataSource, MmAuthRepo mmAuthRepo,
      SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
      ResourceProvider resourceProvider, String deviceId,
      WatchlistDataSource watchlistDataSource, RentalsRepository rentalsRepository,
      SsDownloadsManager ssDownloadsManager, FeatureFlagDataSource featureFlagDataSource,
      StartUpRepository startUpRepository) {
    return Preconditions.checkNotNullFromProvides(instance.authRepository(authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource, resourceProvider, deviceId, watchlistDataSource, rentalsRepository, ssDownloadsManager, featureFlagDataSource, startUpRepository));
  }
}

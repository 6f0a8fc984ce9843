/*
 * Provider that creates a HeartBeatRepository on each get() by resolving three providers and
 * handing the results to the module's heartBeatRepository method. The static method lets callers
 * pass the values directly.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvidesHeartBeatRepositoryFactory implements Provider<HeartBeatRepository> {
  @Override
  public HeartBeatRepository get() {
    // The module method takes SharedPrefDataSource before ResourceProvider, the reverse of the
    // competitions factory, so the values are passed in that order.
    return provideHeartBeatRepository(module, retrofitBuilderProvider.get(), sharedPrefDataSourceProvider.get(), resourceProvider.get());
  }

  private final RepositoriesModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Stores the providers without resolving them; nothing is fetched until get().
   */
  public RepositoriesModule_ProvidesHeartBeatRepositoryFactory(RepositoriesModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Fails with a NullPointerException when the module returns null instead of passing null on.
   */
  public static HeartBeatRepository provideHeartBeatRepository(RepositoriesModule module, Retrofit.Builder retrofitBuilder, SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(module.heartBeatRepository(retrofitBuilder, sharedPrefDataSource, resourceProvider));
  }
}

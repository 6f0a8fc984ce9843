/*
 * Dagger-style factory that yields a CompetitionsRepository from a RepositoriesModule and three
 * dependency providers. Callers can hold an instance as a Provider and call get(), or call the
 * static provideCompetitionsRepository with values they have already resolved. Both paths end in
 * the same module call.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds CompetitionsRepository by passing the resolved Retrofit.Builder, ResourceProvider and SharedPrefDataSource to
 * the module's competitionsRepository method. Nothing is cached here, so each get() call asks the
 * module again.
 */
public final class RepositoriesModule_ProvidesCompetitionsRepositoryFactory implements Provider<CompetitionsRepository> {
  /**
   * Module whose competitionsRepository method does the real construction; the factory only
   * supplies its arguments.
   */
  public final RepositoriesModule module;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public RepositoriesModule_ProvidesCompetitionsRepositoryFactory(RepositoriesModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.resourceProvider = resourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning a new factory each time.
   */
  public static RepositoriesModule_ProvidesCompetitionsRepositoryFactory create(
      RepositoriesModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new RepositoriesModule_ProvidesCompetitionsRepositoryFactory(module, retrofitBuilderProvider, resourceProvider, sharedPrefDataSourceProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so a null repository never reaches the caller.
   */
  public static CompetitionsRepository provideCompetitionsRepository(RepositoriesModule module,
      Retrofit.Builder retrofitBuilder, ResourceProvider resourceProvider,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNullFromProvides(module.competitionsRepository(retrofitBuilder, resourceProvider, sharedPrefDataSource));
  }

  @Override
  public CompetitionsRepository get() {
    // Each provider is resolved on every call, then the values go to the module in
    // Retrofit.Builder, ResourceProvider, SharedPrefDataSource order.
    return provideCompetitionsRepository(module, retrofitBuilderProvider.get(), resourceProvider.get(), sharedPrefDataSourceProvider.get());
  }
}

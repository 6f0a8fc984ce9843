/*
 * Builds a SeriesRepository by calling RepositoriesModule.seriesRepository with an API data source
 * and a resource provider, then null-checks the result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSeriesRepositoryFactory implements Provider<SeriesRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public SeriesRepository get() {
    // Every get() call throws IllegalStateException; only the static proxy produces a repository.
    throw new IllegalStateException();
  }

  public static SeriesRepository proxyProvideSeriesRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.seriesRepository(apiDataSource, resourceProvider));
  }
}

/*
 * Static bridge to RepositoriesModule.searchRepository: the single APIDataSource is passed
 * straight through, and a null repository raises NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSearchRepositoryFactory implements Provider<SearchRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public SearchRepository get() {
    // Unusable as a Provider, since get() always throws.
    throw new IllegalStateException();
  }

  public static SearchRepository proxyProvideSearchRepository(RepositoriesModule instance,
      APIDataSource apiDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.searchRepository(apiDataSource));
  }
}

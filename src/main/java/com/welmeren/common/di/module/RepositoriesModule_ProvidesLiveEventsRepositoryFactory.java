/*
 * Provider of LiveEventsRepository whose only dependency is an APIDataSource, resolved fresh on
 * each get() and passed to the module's liveEventsRepository method.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.LiveEventsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesLiveEventsRepositoryFactory implements Provider<LiveEventsRepository>{
  @Override
  public LiveEventsRepository get() {
    return provideLiveEventsRepository(module, apiDataSourceProvider.get());
  }

  private final RepositoriesModule module;

  private final Provider<APIDataSource> apiDataSourceProvider;

  /**
   * Holds the provider unresolved until get() is called.
   */
  public RepositoriesModule_ProvidesLiveEventsRepositoryFactory(RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  /**
   * A null from the module is rejected by checkNotNullFromProvides with a NullPointerException.
   */
  public static LiveEventsRepository provideLiveEventsRepository(RepositoriesModule module, APIDataSource apiDataSource) {
    return Preconditions.checkNotNullFromProvides(module.liveEventsRepository(apiDataSource));
  }
}

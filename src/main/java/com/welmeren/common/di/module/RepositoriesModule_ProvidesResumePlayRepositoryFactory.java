/*
 * Provider that builds a ResumePlayRepository from an APIDataSource and an Android Context by
 * calling the module's resumePlayRepository method on every get().
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.ResumePlayRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesResumePlayRepositoryFactory implements Provider<ResumePlayRepository> {

  private final RepositoriesModule module;

  private final Provider<APIDataSource> apiDataSourceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps both providers unresolved; they are only called from get().
   */
  public RepositoriesModule_ProvidesResumePlayRepositoryFactory(RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  public static ResumePlayRepository provideResumePlayRepository(RepositoriesModule module,
      APIDataSource apiDataSource, Context context) {
    // Throws a NullPointerException rather than returning null if the module gives back null.
    return Preconditions.checkNotNullFromProvides(module.resumePlayRepository(apiDataSource, context));
  }

  @Override
  public ResumePlayRepository get() {
    // The API source is resolved before the context, matching the module method's parameter order.
    return provideResumePlayRepository(module, apiDataSourceProvider.get(), contextProvider.get());
  }
}

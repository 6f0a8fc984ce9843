/*
 * Creates a YouboraDataSource from a Retrofit instance. get() asks the Retrofit provider for a
 * value and passes it, through the static provideYouboraDataSource, to
 * DataSourcesModule.createYouboraDataSource.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.YouboraDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvidesYouboraDataSourceFactory implements Provider<YouboraDataSource> {
  public final DataSourcesModule module;

  public final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvidesYouboraDataSourceFactory(DataSourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public YouboraDataSource get() {
    // Retrofit is resolved per call, so the module method runs once for every get().
    return provideYouboraDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvidesYouboraDataSourceFactory create(DataSourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvidesYouboraDataSourceFactory(module, retrofitProvider);
  }

  public static YouboraDataSource provideYouboraDataSource(DataSourcesModule instance,
      Retrofit retrofit) {
    // Fails with NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.createYouboraDataSource(retrofit));
  }
}

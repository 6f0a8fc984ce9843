/*
 * Supplies the APIDataSource by pulling a Retrofit instance from its provider and passing it to
 * DataSourcesModule.createApiDataSource, with a non-null check applied on the way out.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideAPIDataSourceFactory implements Provider<APIDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideAPIDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public APIDataSource get() {
        // A Retrofit is fetched on every get(); this factory keeps no instance of its own between
        // calls.
        return provideApiDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideAPIDataSourceFactory create(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideAPIDataSourceFactory(module, retrofitProvider);
    }

    public static APIDataSource provideApiDataSource(DataSourcesModule module, Retrofit retrofit) {
        // A null result from the module throws here rather than being handed to dependents.
        return Preconditions.checkNotNullFromProvides(module.createApiDataSource(retrofit));
    }
}

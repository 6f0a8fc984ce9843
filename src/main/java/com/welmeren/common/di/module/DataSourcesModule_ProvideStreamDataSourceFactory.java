/*
 * Supplies a StreamDataSource by resolving Retrofit from its provider and passing it to
 * DataSourcesModule.createStreamDataSource, which builds the Retrofit proxy. The static
 * provideStreamDataSource adds the non-null check that get() also uses.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.StreamDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideStreamDataSourceFactory implements Provider<StreamDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideStreamDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StreamDataSource get() {
        // Retrofit is requested on every call, so each get() yields a new proxy unless this
        // binding is scoped elsewhere.
        return provideStreamDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideStreamDataSourceFactory create(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideStreamDataSourceFactory(module, retrofitProvider);
    }

    public static StreamDataSource provideStreamDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // Throws when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.createStreamDataSource(retrofit));
    }
}

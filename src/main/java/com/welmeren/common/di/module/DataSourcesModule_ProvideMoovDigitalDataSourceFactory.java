/*
 * Supplies a MoovDigitalDataSource. get() fetches Retrofit from its provider and calls the static
 * provideMoovDigitalDataSource, which has DataSourcesModule.createMoovDigitalDataSource build the
 * Retrofit proxy and rejects null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMoovDigitalDataSourceFactory implements Provider<MoovDigitalDataSource> {
    public final DataSourcesModule module;

    /**
     * Retrofit itself is not requested until get() runs.
     */
    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideMoovDigitalDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MoovDigitalDataSource get() {
        return provideMoovDigitalDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideMoovDigitalDataSourceFactory create(
        DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideMoovDigitalDataSourceFactory(module, retrofitProvider);
    }

    public static MoovDigitalDataSource provideMoovDigitalDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // checkNotNullFromProvides throws on a null result, so no null source is injected.
        return Preconditions.checkNotNullFromProvides(module.createMoovDigitalDataSource(retrofit));
    }
}

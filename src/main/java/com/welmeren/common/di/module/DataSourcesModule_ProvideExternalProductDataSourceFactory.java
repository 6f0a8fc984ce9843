/*
 * Supplies an ExternalProductDataSource from a Retrofit instance through
 * DataSourcesModule.createExternalProductDataSource. Unlike its sibling factories it runs no
 * non-null check, so the null the module returns for a null Retrofit reaches callers of get().
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.ExternalProductDataSource;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideExternalProductDataSourceFactory implements Provider<ExternalProductDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideExternalProductDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ExternalProductDataSource get() {
        return provideExternalProductDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideExternalProductDataSourceFactory create(
        DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideExternalProductDataSourceFactory(module, retrofitProvider);
    }

    public static ExternalProductDataSource provideExternalProductDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // The module's result is returned as-is: when retrofit is null this yields null, and
        // dependents must handle that case.
        return module.createExternalProductDataSource(retrofit);
    }
}

/*
 * Supplies an AuthenticationDataSource. get() resolves a Retrofit from its provider and delegates
 * to the static provideAuthenticationDataSource, which calls
 * DataSourcesModule.createAuthenticationDataSource and rejects a null result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AuthenticationDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideAuthenticationDataSourceFactory implements Provider<AuthenticationDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideAuthenticationDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthenticationDataSource get() {
        // Nothing is cached here, so each call builds a fresh Retrofit proxy unless the
        // surrounding graph scopes this binding.
        return provideAuthenticationDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideAuthenticationDataSourceFactory create(
        DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideAuthenticationDataSourceFactory(module, retrofitProvider);
    }

    public static AuthenticationDataSource provideAuthenticationDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // A null from the module throws a NullPointerException instead of propagating to
        // dependents.
        return Preconditions.checkNotNullFromProvides(module.createAuthenticationDataSource(retrofit));
    }
}

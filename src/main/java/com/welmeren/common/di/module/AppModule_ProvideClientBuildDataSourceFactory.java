/*
 * Builds a ClientBuildDataSource on each get: the Context comes from contextProvider at call time,
 * the module constructs the source, and the static proxy throws NullPointerException if the module
 * returned null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.ClientBuildDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientBuildDataSourceFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideClientBuildDataSourceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientBuildDataSource get() {
    // Each call yields a new ClientBuildDataSource, because provideClientBuildDataSource
    // constructs one every time and nothing here stores it.
    return proxyProvideClientBuildDataSource(module, contextProvider.get());
  }

  public static AppModule_ProvideClientBuildDataSourceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideClientBuildDataSourceFactory(module, contextProvider);
  }

  public static ClientBuildDataSource proxyProvideClientBuildDataSource(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientBuildDataSource(context));
  }
}

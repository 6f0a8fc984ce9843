/*
 * Supplies a ResourceProvider built from a Context and a SharedPrefDataSource, both taken from
 * their providers each time get runs. The module constructs a new ResourceProvider per call, and
 * the static proxy throws NullPointerException if it gets null back.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourceProviderFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public AppModule_ProvideResourceProviderFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is resolved before the SharedPrefDataSource, following argument order, and both
    // must be ready before the module constructs anything.
    return proxyProvideResourceProvider(module, contextProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new AppModule_ProvideResourceProviderFactory(module, contextProvider, sharedPrefDataSourceProvider);
  }

  /**
   * Direct route for callers that already hold both objects, skipping the providers.
   */
  public static ResourceProvider proxyProvideResourceProvider(AppModule instance, Context context,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context, sharedPrefDataSource));
  }
}

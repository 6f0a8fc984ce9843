/*
 * Supplies a ClientConfigDataSource made from a ResourceProvider and a SharedPrefDataSource. get
 * pulls both from their providers at call time, in that order, and hands them to AppModule through
 * the static proxy, which throws NullPointerException on a null result. A new data source is built
 * on every get.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientConfigDataSourceFactory implements Provider {
  public final AppModule module;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public AppModule_ProvideClientConfigDataSourceFactory(AppModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public ClientConfigDataSource get() {
    // Both dependencies are resolved before the module runs, so an exception from either provider
    // stops construction before any data source is made.
    return proxyProvideClientConfigDataSource(module, resourceProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static AppModule_ProvideClientConfigDataSourceFactory create(AppModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new AppModule_ProvideClientConfigDataSourceFactory(module, resourceProvider, sharedPrefDataSourceProvider);
  }

  public static ClientConfigDataSource proxyProvideClientConfigDataSource(AppModule instance,
      ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientConfigDataSource(resourceProvider, sharedPrefDataSource));
  }
}

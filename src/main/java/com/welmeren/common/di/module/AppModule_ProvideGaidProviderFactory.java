/*
 * Supplies a GaidProvider with no injected dependencies: on each get the module builds a new one
 * from its own application's context and content resolver, and a null result makes the static
 * proxy throw NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.di.providers.GaidProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGaidProviderFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideGaidProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GaidProvider get() {
    return proxyProvideGaidProvider(module);
  }

  public static AppModule_ProvideGaidProviderFactory create(AppModule module) {
    return new AppModule_ProvideGaidProviderFactory(module);
  }

  public static GaidProvider proxyProvideGaidProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGaidProvider());
  }
}

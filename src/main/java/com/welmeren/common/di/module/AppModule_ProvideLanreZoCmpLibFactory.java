/*
 * Exposes AppModule.provideLanreZoCmpLib as a Provider that needs nothing but the module. The
 * static proxy can be called directly with a module instance and, like get, throws
 * NullPointerException if the module returns null.
 */
package com.welmeren.common.di.module;

import com.welmeren.clientspecific.LanreZoCmpLib;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for LanreZoCmpLib. Every get calls the module, which creates a new instance each
 * time.
 */
public final class AppModule_ProvideLanreZoCmpLibFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideLanreZoCmpLibFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LanreZoCmpLib get() {
    return proxyProvideLanreZoCmpLib(module);
  }

  public static AppModule_ProvideLanreZoCmpLibFactory create(AppModule module) {
    return new AppModule_ProvideLanreZoCmpLibFactory(module);
  }

  public static LanreZoCmpLib proxyProvideLanreZoCmpLib(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanreZoCmpLib());
  }
}

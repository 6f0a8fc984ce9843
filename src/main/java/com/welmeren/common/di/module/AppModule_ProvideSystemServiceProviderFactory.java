/*
 * Supplies a SystemServiceProvider built from the Context that contextProvider returns when get
 * runs. The module constructs a new one on each call, and the static proxy throws
 * NullPointerException if it returns null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSystemServiceProviderFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideSystemServiceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemServiceProvider get() {
    // The Context is looked up on every call, so this factory holds no Context of its own between
    // calls.
    return proxyProvideSystemServiceProvider(module, contextProvider.get());
  }

  public static AppModule_ProvideSystemServiceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSystemServiceProviderFactory(module, contextProvider);
  }

  public static SystemServiceProvider proxyProvideSystemServiceProvider(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemServiceProvider(context));
  }
}

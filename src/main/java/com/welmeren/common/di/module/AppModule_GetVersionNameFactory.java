/*
 * Provides the version name: get fetches a Context from contextProvider and passes it to
 * AppModule.provideVersionName through the static proxy, which throws NullPointerException on a
 * null result.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetVersionNameFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetVersionNameFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is obtained anew on each get; the factory holds none itself.
    return proxyProvideVersionName(module, contextProvider.get());
  }

  public static AppModule_GetVersionNameFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetVersionNameFactory(module, contextProvider);
  }

  public static String proxyProvideVersionName(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName(context));
  }
}

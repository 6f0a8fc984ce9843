/*
 * Supplies an ExternalPlayerManager built from the Application that applicationProvider yields
 * when get runs. The module constructs a new manager on each call, and the static proxy throws
 * NullPointerException if it returns null.
 */
package com.welmeren.common.di.module;

import android.app.Application;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExternalPlayerManagerFactory implements Provider {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideExternalPlayerManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExternalPlayerManager get() {
    // The Application comes from the provider rather than the module's own field, because
    // provideExternalPlayerManager uses its parameter.
    return proxyProvideExternalPlayerManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideExternalPlayerManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideExternalPlayerManagerFactory(module, applicationProvider);
  }

  public static ExternalPlayerManager proxyProvideExternalPlayerManager(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideExternalPlayerManager(application));
  }
}

/*
 * Serves the device type from AppModule as a Provider: get reads it from the module on every call,
 * and the static proxy turns a null result into a NullPointerException through Dagger's
 * checkNotNullFromProvides.
 */
package com.welmeren.common.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDeviceTypeFactory implements Provider {
  public final AppModule module;

  public AppModule_GetDeviceTypeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideDeviceType(module);
  }

  public static AppModule_GetDeviceTypeFactory create(AppModule module) {
    return new AppModule_GetDeviceTypeFactory(module);
  }

  public static String proxyProvideDeviceType(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceType());
  }
}

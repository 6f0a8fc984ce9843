/*
 * Supplies a CurlLoggerInterceptor by delegating to APIModule.createCurlLoggerInterceptor, which
 * makes a new instance on every get().
 */
package com.welmeren.common.di.module;

import com.grapesnberries.curllogger.CurlLoggerInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the value of {@link APIModule#createCurlLoggerInterceptor()}.
 */
public final class APIModule_ProvideCurlLoggingInterceptorFactory implements Provider<CurlLoggerInterceptor> {
  public final APIModule module;

  public APIModule_ProvideCurlLoggingInterceptorFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public CurlLoggerInterceptor get() {
    return provideCurlLoggingInterceptor(module);
  }

  public static APIModule_ProvideCurlLoggingInterceptorFactory create(APIModule module) {
    return new APIModule_ProvideCurlLoggingInterceptorFactory(module);
  }

  /**
   * The module is the only input. A null from it raises NullPointerException through
   * checkNotNullFromProvides.
   */
  public static CurlLoggerInterceptor provideCurlLoggingInterceptor(APIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createCurlLoggerInterceptor());
  }
}

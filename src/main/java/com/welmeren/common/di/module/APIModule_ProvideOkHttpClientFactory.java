/*
 * Supplies an OkHttpClient made by the held APIModule's createOkHttpClient from three
 * interceptors: an HttpLoggingInterceptor, a CurlLoggerInterceptor and a general Interceptor, each
 * pulled from its own provider on every get(). Which Interceptor binding arrives through
 * interceptorProvider is fixed where this factory is created, not here.
 */
package com.welmeren.common.di.module;

import com.grapesnberries.curllogger.CurlLoggerInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideOkHttpClientFactory implements Provider {
   public final APIModule module;
   public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
   public final Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider;
   /**
    * Typed only as Interceptor, so the compiler accepts any interceptor binding here; the caller
    * of create decides which one.
    */
   public final Provider<Interceptor> interceptorProvider;

   public APIModule_ProvideOkHttpClientFactory(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Interceptor> interceptorProvider) {
      this.module = module;
      this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
      this.curlLoggerInterceptorProvider = curlLoggerInterceptorProvider;
      this.interceptorProvider = interceptorProvider;
   }

   @Override
   public OkHttpClient get() {
      // Left-to-right evaluation asks the logging, curl and general interceptor providers in that
      // order before the client is built.
      return provideOkHttpClient(this.module, this.httpLoggingInterceptorProvider.get(), this.curlLoggerInterceptorProvider.get(), this.interceptorProvider.get());
   }

   public static APIModule_ProvideOkHttpClientFactory create(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Interceptor> interceptorProvider) {
      return new APIModule_ProvideOkHttpClientFactory(module, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, interceptorProvider);
   }

   public static OkHttpClient provideOkHttpClient(APIModule module, HttpLoggingInterceptor httpLoggingInterceptor, CurlLoggerInterceptor curlLoggerInterceptor, Interceptor interceptor) {
      // A null client from the module throws a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createOkHttpClient(httpLoggingInterceptor, curlLoggerInterceptor, interceptor));
   }
}

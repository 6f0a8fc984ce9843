/*
 * Supplies an OkHttpClient from the held APIModule's createOkHttpClientWithoutLogging. It is fed
 * an HttpLoggingInterceptor, a CurlLoggerInterceptor and a general Interceptor, pulled from three
 * providers on each get(). Its inputs match those of the plain OkHttpClient factory, and the two
 * differ only in which module method they call, so what happens to the logging interceptors is
 * decided inside that method.
 */
package com.welmeren.common.di.module;

import com.grapesnberries.curllogger.CurlLoggerInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideOkHttpV3ClientFactory implements Provider {
   public final APIModule module;
   public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
   public final Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider;
   /**
    * Any Interceptor binding fits this slot; which one reaches the client is decided where create
    * is called.
    */
   public final Provider<Interceptor> interceptorProvider;

   public APIModule_ProvideOkHttpV3ClientFactory(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Interceptor> interceptorProvider) {
      this.module = module;
      this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
      this.curlLoggerInterceptorProvider = curlLoggerInterceptorProvider;
      this.interceptorProvider = interceptorProvider;
   }

   @Override
   public OkHttpClient get() {
      return provideOkHttpV3Client(this.module, this.httpLoggingInterceptorProvider.get(), this.curlLoggerInterceptorProvider.get(), this.interceptorProvider.get());
   }

   public static APIModule_ProvideOkHttpV3ClientFactory create(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Interceptor> interceptorProvider) {
      return new APIModule_ProvideOkHttpV3ClientFactory(module, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, interceptorProvider);
   }

   public static OkHttpClient provideOkHttpV3Client(APIModule module, HttpLoggingInterceptor httpLoggingInterceptor, CurlLoggerInterceptor curlLoggerInterceptor, Interceptor interceptor) {
      // Even with the same interceptors passed in, this path and createOkHttpClient can yield
      // differently configured clients. A null result throws a NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.createOkHttpClientWithoutLogging(httpLoggingInterceptor, curlLoggerInterceptor, interceptor));
   }
}

/*
 * Supplies a Retrofit from createLoggedRetrofit, which, unlike the other Retrofit factories here,
 * is given no OkHttpClient. Instead it receives an HttpLoggingInterceptor, a
 * CurlLoggerInterceptor, a Gson and a ResourceProvider, each pulled from its provider on every
 * get(). Any client this Retrofit uses is therefore set up by the module method or by Retrofit's
 * own defaults, not taken from an OkHttpClient binding.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.grapesnberries.curllogger.CurlLoggerInterceptor;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class APIModule_ProvideYouboraRetrofitFactory implements Provider {
   public final APIModule module;
   public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
   public final Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvideYouboraRetrofitFactory(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
      this.curlLoggerInterceptorProvider = curlLoggerInterceptorProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit get() {
      // The four providers are asked left to right before the module runs, so an exception from an
      // earlier provider stops the later ones from being asked.
      return provideYouboraRetrofit(this.module, this.httpLoggingInterceptorProvider.get(), this.curlLoggerInterceptorProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvideYouboraRetrofitFactory create(APIModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvideYouboraRetrofitFactory(module, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, gsonProvider, resourceProviderProvider);
   }

   public static Retrofit provideYouboraRetrofit(APIModule module, HttpLoggingInterceptor httpLoggingInterceptor, CurlLoggerInterceptor curlLoggerInterceptor, Gson gson, ResourceProvider resourceProvider) {
      // A null Retrofit from createLoggedRetrofit throws a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createLoggedRetrofit(httpLoggingInterceptor, curlLoggerInterceptor, gson, resourceProvider));
   }
}

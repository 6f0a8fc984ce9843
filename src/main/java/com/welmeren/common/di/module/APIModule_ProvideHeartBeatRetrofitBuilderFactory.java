/*
 * Supplies a Retrofit.Builder rather than a finished Retrofit. Each get() pulls an OkHttpClient, a
 * Gson and a ResourceProvider from its providers and passes them, with the held APIModule, to
 * createRetrofitBuilder. Because the result is still a builder, whoever injects it can keep
 * configuring it and must call build() themselves.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideHeartBeatRetrofitBuilderFactory implements Provider {
   public final APIModule module;
   public final Provider<OkHttpClient> okHttpClientProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvideHeartBeatRetrofitBuilderFactory(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit.Builder get() {
      // The module method runs again on every get(), so callers share a builder only if
      // createRetrofitBuilder itself returns a shared object.
      return provideHeartBeatRetrofitBuilder(this.module, this.okHttpClientProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvideHeartBeatRetrofitBuilderFactory create(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvideHeartBeatRetrofitBuilderFactory(module, okHttpClientProvider, gsonProvider, resourceProviderProvider);
   }

   public static Retrofit.Builder provideHeartBeatRetrofitBuilder(APIModule module, OkHttpClient okHttpClient, Gson gson, ResourceProvider resourceProvider) {
      // A null builder from the module becomes a NullPointerException here, instead of a failure
      // at the first build() call.
      return Preconditions.checkNotNullFromProvides(module.createRetrofitBuilder(okHttpClient, gson, resourceProvider));
   }
}

/*
 * Supplies a Retrofit on demand. It pulls an OkHttpClient, a Gson and a ResourceProvider from its
 * injected providers and hands them, with the held APIModule, to createOptionalRetrofit. The
 * constructor and create only store the providers. The build happens on every get() call through
 * the static provideExternalProductRetrofit, which code already holding the three values can call
 * directly.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideExternalProductRetrofitFactory implements Provider {
   public final APIModule module;
   public final Provider<OkHttpClient> okHttpClientProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvideExternalProductRetrofitFactory(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit get() {
      // The providers are asked left to right on every call; whether they return fresh or shared
      // objects depends on how they were bound.
      return provideExternalProductRetrofit(this.module, this.okHttpClientProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvideExternalProductRetrofitFactory create(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvideExternalProductRetrofitFactory(module, okHttpClientProvider, gsonProvider, resourceProviderProvider);
   }

   // No null check here: the module method may return null.
   public static Retrofit provideExternalProductRetrofit(APIModule module, OkHttpClient okHttpClient, Gson gson, ResourceProvider resourceProvider) {
      // Whatever the module returns reaches the injection site unchanged, so anything injecting
      // this binding must cope with a null Retrofit.
      return module.createOptionalRetrofit(okHttpClient, gson, resourceProvider);
   }
}

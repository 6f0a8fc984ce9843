/*
 * Supplies a Retrofit by pulling an OkHttpClient, a Gson and a ResourceProvider from its providers
 * on each get() and passing them, with the held APIModule, to createQuinaryRetrofit. The factory
 * holds only providers; no Retrofit exists until get() or the static provideStreamRetrofit runs.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideStreamRetrofitFactory implements Provider {
   public final APIModule module;
   public final Provider<OkHttpClient> okHttpClientProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvideStreamRetrofitFactory(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit get() {
      // The providers are asked afresh on every call; whether that yields new objects depends on
      // how they were bound.
      return provideStreamRetrofit(this.module, this.okHttpClientProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvideStreamRetrofitFactory create(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvideStreamRetrofitFactory(module, okHttpClientProvider, gsonProvider, resourceProviderProvider);
   }

   public static Retrofit provideStreamRetrofit(APIModule module, OkHttpClient okHttpClient, Gson gson, ResourceProvider resourceProvider) {
      // The stream binding comes from createQuinaryRetrofit, and a null result throws a
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.createQuinaryRetrofit(okHttpClient, gson, resourceProvider));
   }
}

/*
 * Supplies a Retrofit from createMmAuthRetrofit, which takes two OkHttpClient instances, a Gson
 * and a ResourceProvider, all pulled from this factory's providers on each get(). The two clients
 * come from separate providers of the same type, so their position in the constructor and in the
 * call is the only thing telling them apart.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideMmAuthRetrofitFactory implements Provider {
   public final APIModule module;
   public final Provider<OkHttpClient> okHttpClientProvider;
   /**
    * Same type as okHttpClientProvider. Swapping the two in the constructor or in create still
    * compiles, but hands each client to the other parameter of createMmAuthRetrofit.
    */
   public final Provider<OkHttpClient> authOkHttpClientProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvideMmAuthRetrofitFactory(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<OkHttpClient> authOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.authOkHttpClientProvider = authOkHttpClientProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit get() {
      return provideMmAuthRetrofit(this.module, this.okHttpClientProvider.get(), this.authOkHttpClientProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvideMmAuthRetrofitFactory create(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<OkHttpClient> authOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvideMmAuthRetrofitFactory(module, okHttpClientProvider, authOkHttpClientProvider, gsonProvider, resourceProviderProvider);
   }

   public static Retrofit provideMmAuthRetrofit(APIModule module, OkHttpClient okHttpClient, OkHttpClient authOkHttpClient, Gson gson, ResourceProvider resourceProvider) {
      // A null from the module is turned into a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createMmAuthRetrofit(okHttpClient, authOkHttpClient, gson, resourceProvider));
   }
}

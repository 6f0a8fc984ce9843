/*
 * Supplies a Retrofit by pulling an OkHttpClient, a Gson and a ResourceProvider from its providers
 * on each get() and passing them, with the held APIModule, to createQuaternaryRetrofit. The static
 * create just wraps the constructor. The static providePurchaseRetrofit does the work, so it can
 * be called with values already in hand.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvidePurchaseRetrofitFactory implements Provider {
   public final APIModule module;
   public final Provider<OkHttpClient> okHttpClientProvider;
   public final Provider<Gson> gsonProvider;
   public final Provider<ResourceProvider> resourceProviderProvider;

   public APIModule_ProvidePurchaseRetrofitFactory(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.gsonProvider = gsonProvider;
      this.resourceProviderProvider = resourceProviderProvider;
   }

   @Override
   public Retrofit get() {
      return providePurchaseRetrofit(this.module, this.okHttpClientProvider.get(), this.gsonProvider.get(), this.resourceProviderProvider.get());
   }

   public static APIModule_ProvidePurchaseRetrofitFactory create(APIModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProviderProvider) {
      return new APIModule_ProvidePurchaseRetrofitFactory(module, okHttpClientProvider, gsonProvider, resourceProviderProvider);
   }

   public static Retrofit providePurchaseRetrofit(APIModule module, OkHttpClient okHttpClient, Gson gson, ResourceProvider resourceProvider) {
      // The purchase binding is produced by createQuaternaryRetrofit, so changing the called
      // method changes what every injection site receives. A null result throws a
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.createQuaternaryRetrofit(okHttpClient, gson, resourceProvider));
   }
}

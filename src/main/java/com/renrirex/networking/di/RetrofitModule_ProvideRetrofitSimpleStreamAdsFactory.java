/*
 * Produces a Retrofit from RetrofitModule.provideRetrofitSimpleStreamAds, given a Moshi and an
 * OkHttpClient. The dependencies arrive as providers, so they are resolved lazily when get() runs
 * rather than when create() builds the factory.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitSimpleStreamAdsFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitModule_ProvideRetrofitSimpleStreamAdsFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Moshi is fetched first and then the OkHttpClient, because Java evaluates arguments left
    // to right.
    return provideRetrofitSimpleStreamAds(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitSimpleStreamAdsFactory create(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitSimpleStreamAdsFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSimpleStreamAds(Moshi moshi, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitSimpleStreamAds(moshi, okHttpClient));
  }
}

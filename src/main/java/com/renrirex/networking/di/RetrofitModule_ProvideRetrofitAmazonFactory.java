/*
 * Builds a Retrofit through RetrofitModule.provideRetrofitAmazon from a Moshi and an OkHttpClient,
 * both taken from injected providers when get() runs. The inputs are fetched only at that point,
 * so constructing the factory creates neither of them.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitAmazonFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitModule_ProvideRetrofitAmazonFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Moshi is requested before the OkHttpClient.
    // If either provider fails, the exception propagates and the module method is never reached.
    return provideRetrofitAmazon(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitAmazonFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitAmazonFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitAmazon(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitAmazon(moshi, okHttpClient));
  }
}

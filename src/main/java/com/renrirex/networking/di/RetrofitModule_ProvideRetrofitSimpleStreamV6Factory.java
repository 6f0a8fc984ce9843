/*
 * Builds a Retrofit through RetrofitModule.provideRetrofitSimpleStreamV6, passing it a Moshi and
 * an OkHttpClient taken from injected providers. get() and the static provider method share the
 * same null check, so either path returns a non-null Retrofit or throws.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitSimpleStreamV6Factory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The constructor is private, so instances come only from create(), which stores the providers
   * without calling them.
   */
  private RetrofitModule_ProvideRetrofitSimpleStreamV6Factory(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitSimpleStreamV6(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitSimpleStreamV6Factory create(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitSimpleStreamV6Factory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSimpleStreamV6(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitSimpleStreamV6(moshi, okHttpClient));
  }
}

/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitLoyalty, combining a Moshi and an
 * OkHttpClient drawn from two providers. get() resolves both and delegates to the module, while
 * the static method lets callers pass ready instances.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitLoyaltyFactory implements Factory<Retrofit> {
  /**
   * Both provider fields are set once in the private constructor and read on every get(), with no
   * null checks of their own.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitModule_ProvideRetrofitLoyaltyFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitLoyalty(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitLoyaltyFactory create(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitLoyaltyFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitLoyalty(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitLoyalty(moshi, okHttpClient));
  }
}

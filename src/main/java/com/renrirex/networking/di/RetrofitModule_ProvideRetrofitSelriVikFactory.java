/*
 * Creates a Retrofit through RetrofitModule.provideRetrofitSelriVik from a Moshi and an
 * OkHttpClient. The factory holds only the two providers: each get() asks both, passes the results
 * on, and throws if the module returns null.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitSelriVikFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitModule_ProvideRetrofitSelriVikFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitSelriVik(moshiProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Each create() call makes a new factory; the providers are stored as given and are not invoked
   * until get().
   */
  public static RetrofitModule_ProvideRetrofitSelriVikFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitSelriVikFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSelriVik(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitSelriVik(moshi, okHttpClient));
  }
}

/*
 * Hands out the Moshi instance built by RetrofitModule; with no inputs, one shared factory serves
 * every request.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static RetrofitModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    // Nothing is cached in this class, so each call invokes the module method again, and a null
    // result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    static final RetrofitModule_ProvideMoshiFactory INSTANCE = new RetrofitModule_ProvideMoshiFactory();
  }
}

/*
 * Builds a MobileAdsInitializer from a Context provider. Each get() fetches the Context and passes
 * it to newInstance, which calls the constructor.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MobileAdsInitializer_Factory implements Factory<MobileAdsInitializer> {
  private final Provider<Context> contextProvider;

  private MobileAdsInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileAdsInitializer get() {
    // Nothing is cached, so each call creates a separate MobileAdsInitializer.
    return newInstance(contextProvider.get());
  }

  public static MobileAdsInitializer_Factory create(Provider<Context> contextProvider) {
    return new MobileAdsInitializer_Factory(contextProvider);
  }

  public static MobileAdsInitializer newInstance(Context context) {
    return new MobileAdsInitializer(context);
  }
}

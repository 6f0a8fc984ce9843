/*
 * Builds a PrebidInitializer from a Context provider. Each get() fetches the Context and passes it
 * to newInstance, which calls the constructor.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrebidInitializer_Factory implements Factory<PrebidInitializer> {
  private final Provider<Context> contextProvider;

  private PrebidInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrebidInitializer get() {
    // Nothing is cached, so each call returns a new PrebidInitializer instance.
    return newInstance(contextProvider.get());
  }

  public static PrebidInitializer_Factory create(Provider<Context> contextProvider) {
    return new PrebidInitializer_Factory(contextProvider);
  }

  public static PrebidInitializer newInstance(Context context) {
    return new PrebidInitializer(context);
  }
}

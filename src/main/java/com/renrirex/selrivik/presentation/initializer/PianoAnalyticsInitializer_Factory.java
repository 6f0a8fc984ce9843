/*
 * Builds a PianoAnalyticsInitializer from a Context provider. Each get() fetches the Context and
 * passes it to newInstance, which calls the constructor.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PianoAnalyticsInitializer_Factory implements Factory<PianoAnalyticsInitializer> {
  private final Provider<Context> contextProvider;

  private PianoAnalyticsInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PianoAnalyticsInitializer get() {
    // A fresh initializer is created on every call, and the Context is read anew from the provider
    // each time.
    return newInstance(contextProvider.get());
  }

  public static PianoAnalyticsInitializer_Factory create(Provider<Context> contextProvider) {
    return new PianoAnalyticsInitializer_Factory(contextProvider);
  }

  public static PianoAnalyticsInitializer newInstance(Context context) {
    return new PianoAnalyticsInitializer(context);
  }
}

/*
 * Builds a FireworkInitializer from a Context provider. Each get() fetches the Context and passes
 * it to newInstance, which calls the constructor.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FireworkInitializer_Factory implements Factory<FireworkInitializer> {
  private final Provider<Context> contextProvider;

  private FireworkInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FireworkInitializer get() {
    // Nothing is cached, so each call yields a new initializer built with whatever Context the
    // provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static FireworkInitializer_Factory create(Provider<Context> contextProvider) {
    return new FireworkInitializer_Factory(contextProvider);
  }

  public static FireworkInitializer newInstance(Context context) {
    return new FireworkInitializer(context);
  }
}

/*
 * Builds an OutbrainInitializer from two providers: one for a Context and one for a String. Each
 * get() fetches both values and passes them to newInstance, which forwards them to the constructor
 * in the same order.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OutbrainInitializer_Factory implements Factory<OutbrainInitializer> {
  private final Provider<Context> contextProvider;

  /**
   * This provider supplies the installation id that becomes the constructor's second argument; the
   * string is passed through without any check.
   */
  private final Provider<String> outbrainInstallationIdProvider;

  private OutbrainInitializer_Factory(Provider<Context> contextProvider,
      Provider<String> outbrainInstallationIdProvider) {
    this.contextProvider = contextProvider;
    this.outbrainInstallationIdProvider = outbrainInstallationIdProvider;
  }

  @Override
  public OutbrainInitializer get() {
    // Context is fetched before the id, and both are fetched again on every call, so each
    // initializer gets the values current at that moment.
    return newInstance(contextProvider.get(), outbrainInstallationIdProvider.get());
  }

  public static OutbrainInitializer_Factory create(Provider<Context> contextProvider,
      Provider<String> outbrainInstallationIdProvider) {
    return new OutbrainInitializer_Factory(contextProvider, outbrainInstallationIdProvider);
  }

  public static OutbrainInitializer newInstance(Context context, String outbrainInstallationId) {
    return new OutbrainInitializer(context, outbrainInstallationId);
  }
}

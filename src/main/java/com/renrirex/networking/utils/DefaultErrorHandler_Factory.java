/*
 * Builds DefaultErrorHandler objects from a Resources provider, asking the provider on every get()
 * so each call yields a fresh handler; create() stores the provider once, and newInstance()
 * constructs directly from Resources the caller already holds.
 */
package com.renrirex.networking.utils;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultErrorHandler_Factory implements Factory<DefaultErrorHandler> {
  private final Provider<Resources> resourcesProvider;

  private DefaultErrorHandler_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DefaultErrorHandler get() {
    return newInstance(resourcesProvider.get());
  }

  public static DefaultErrorHandler_Factory create(Provider<Resources> resourcesProvider) {
    return new DefaultErrorHandler_Factory(resourcesProvider);
  }

  public static DefaultErrorHandler newInstance(Resources resources) {
    return new DefaultErrorHandler(resources);
  }
}

/*
 * Creates UiCatalogNavigatorImpl instances, each from a Context taken from a stored provider.
 */
package com.renrirex.uicatalog.presentation.navigation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UiCatalogNavigatorImpl_Factory implements Factory<UiCatalogNavigatorImpl> {
  private final Provider<Context> contextProvider;

  private UiCatalogNavigatorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UiCatalogNavigatorImpl get() {
    // The provider is called on each get, so each call builds a new navigator instead of reusing
    // one.
    return newInstance(contextProvider.get());
  }

  public static UiCatalogNavigatorImpl_Factory create(Provider<Context> contextProvider) {
    return new UiCatalogNavigatorImpl_Factory(contextProvider);
  }

  /**
   * Builds a navigator from a Context passed directly, with no provider involved.
   */
  public static UiCatalogNavigatorImpl newInstance(Context context) {
    return new UiCatalogNavigatorImpl(context);
  }
}

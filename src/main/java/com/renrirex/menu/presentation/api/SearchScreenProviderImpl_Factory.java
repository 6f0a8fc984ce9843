/*
 * Makes SearchScreenProviderImpl objects, which take no dependencies, and every get() or
 * newInstance() call builds a new one.
 */
package com.renrirex.menu.presentation.api;

import dagger.internal.Factory;

public final class SearchScreenProviderImpl_Factory implements Factory<SearchScreenProviderImpl> {
  @Override
  public SearchScreenProviderImpl get() {
    return newInstance();
  }

  public static SearchScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchScreenProviderImpl newInstance() {
    return new SearchScreenProviderImpl();
  }

  /**
   * The JVM initializes this holder only on first access, so create() always returns this one
   * factory.
   */
  private static final class InstanceHolder {
    static final SearchScreenProviderImpl_Factory INSTANCE = new SearchScreenProviderImpl_Factory();
  }
}

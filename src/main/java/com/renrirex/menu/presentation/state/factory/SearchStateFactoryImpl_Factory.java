/*
 * Builds SearchStateFactoryImpl objects for Dagger; the class takes no dependencies, so each get()
 * simply returns a new instance.
 */
package com.renrirex.menu.presentation.state.factory;

import dagger.internal.Factory;

/**
 * Creates instances of the search state factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchStateFactoryImpl_Factory implements Factory<SearchStateFactoryImpl> {
  @Override
  public SearchStateFactoryImpl get() {
    return newInstance();
  }

  public static SearchStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchStateFactoryImpl newInstance() {
    return new SearchStateFactoryImpl();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of the holder class, so create() always hands out this one shared
     * factory.
     */
    static final SearchStateFactoryImpl_Factory INSTANCE = new SearchStateFactoryImpl_Factory();
  }
}

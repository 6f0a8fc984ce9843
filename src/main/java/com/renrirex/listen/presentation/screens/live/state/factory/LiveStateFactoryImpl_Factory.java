/*
 * Supplies LiveStateFactoryImpl objects to Dagger through one shared factory held by the nested
 * holder class; the implementation needs no dependencies, so each get() simply builds a fresh
 * instance.
 */
package com.renrirex.listen.presentation.screens.live.state.factory;

import dagger.internal.Factory;

public final class LiveStateFactoryImpl_Factory implements Factory<LiveStateFactoryImpl> {
  @Override
  public LiveStateFactoryImpl get() {
    return newInstance();
  }

  public static LiveStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveStateFactoryImpl newInstance() {
    return new LiveStateFactoryImpl();
  }

  private static final class InstanceHolder {
    static final LiveStateFactoryImpl_Factory INSTANCE = new LiveStateFactoryImpl_Factory();
  }
}

/*
 * Supplies LiveStateFactoryImpl, which takes no constructor arguments, so get calls its
 * no-argument constructor and returns a new object each time.
 */
package com.renrirex.watch.presentation.screens.live.state.factory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // The JVM initializes this holder class on the first create call, so one shared factory exists
  // without explicit locking.
  private static final class InstanceHolder {
    static final LiveStateFactoryImpl_Factory INSTANCE = new LiveStateFactoryImpl_Factory();
  }
}

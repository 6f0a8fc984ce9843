/*
 * Creates ScheduleCacheServiceImpl objects for Dagger with no dependencies. The create method
 * always returns one shared factory, made when the holder class first loads. The get and
 * newInstance methods build a new service on every call.
 */
package com.renrirex.cache;

import dagger.internal.Factory;

public final class ScheduleCacheServiceImpl_Factory implements Factory<ScheduleCacheServiceImpl> {
  @Override
  public ScheduleCacheServiceImpl get() {
    return newInstance();
  }

  public static ScheduleCacheServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleCacheServiceImpl newInstance() {
    return new ScheduleCacheServiceImpl();
  }

  private static final class InstanceHolder {
    static final ScheduleCacheServiceImpl_Factory INSTANCE = new ScheduleCacheServiceImpl_Factory();
  }
}

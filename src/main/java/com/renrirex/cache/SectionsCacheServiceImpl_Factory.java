/*
 * Creates SectionsCacheServiceImpl objects for Dagger without dependencies. The create method
 * hands back a single factory held by a lazily loaded nested class. Both get and newInstance
 * construct a new service each time.
 */
package com.renrirex.cache;

import dagger.internal.Factory;

public final class SectionsCacheServiceImpl_Factory implements Factory<SectionsCacheServiceImpl> {
  @Override
  public SectionsCacheServiceImpl get() {
    return newInstance();
  }

  public static SectionsCacheServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SectionsCacheServiceImpl newInstance() {
    return new SectionsCacheServiceImpl();
  }

  private static final class InstanceHolder {
    static final SectionsCacheServiceImpl_Factory INSTANCE = new SectionsCacheServiceImpl_Factory();
  }
}

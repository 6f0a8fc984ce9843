/*
 * Makes CastServiceImpl objects for Dagger with no dependencies. The create method returns one
 * shared factory from a holder class, and each get builds a new service.
 */
package com.renrirex.cast.services;

import dagger.internal.Factory;

public final class CastServiceImpl_Factory implements Factory<CastServiceImpl> {
  @Override
  public CastServiceImpl get() {
    return newInstance();
  }

  public static CastServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastServiceImpl newInstance() {
    return new CastServiceImpl();
  }

  private static final class InstanceHolder {
    static final CastServiceImpl_Factory INSTANCE = new CastServiceImpl_Factory();
  }
}

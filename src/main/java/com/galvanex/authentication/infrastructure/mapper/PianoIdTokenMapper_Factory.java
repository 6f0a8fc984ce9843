/*
 * Supplies PianoIdTokenMapper objects, which need no dependencies. create always returns the same
 * factory from a holder class that is initialised on first use, while each get constructs a fresh
 * mapper.
 */
package com.galvanex.authentication.infrastructure.mapper;

import dagger.internal.Factory;

public final class PianoIdTokenMapper_Factory implements Factory<PianoIdTokenMapper> {
  @Override
  public PianoIdTokenMapper get() {
    return newInstance();
  }

  public static PianoIdTokenMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PianoIdTokenMapper newInstance() {
    return new PianoIdTokenMapper();
  }

  private static final class InstanceHolder {
    static final PianoIdTokenMapper_Factory INSTANCE = new PianoIdTokenMapper_Factory();
  }
}

/*
 * Supplies PianoMapper objects, which need no dependencies. create returns the single factory kept
 * in InstanceHolder, which the JVM initializes on first access, while get and newInstance build a
 * fresh mapper on every call.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class PianoMapper_Factory implements Factory<PianoMapper> {
  @Override
  public PianoMapper get() {
    return newInstance();
  }

  public static PianoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PianoMapper newInstance() {
    return new PianoMapper();
  }

  private static final class InstanceHolder {
    private static final PianoMapper_Factory INSTANCE = new PianoMapper_Factory();
  }
}

/*
 * Builds PianoInitializer objects, which take no dependencies. For that reason create returns one
 * shared factory held in InstanceHolder, while get() still constructs a new PianoInitializer on
 * each call.
 */
package com.renrirex.selrivik.presentation.initializer;

import dagger.internal.Factory;

public final class PianoInitializer_Factory implements Factory<PianoInitializer> {
  @Override
  public PianoInitializer get() {
    return newInstance();
  }

  public static PianoInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PianoInitializer newInstance() {
    return new PianoInitializer();
  }

  /**
   * Java initializes this holder lazily, so the shared factory is built on the first create call.
   */
  private static final class InstanceHolder {
    static final PianoInitializer_Factory INSTANCE = new PianoInitializer_Factory();
  }
}

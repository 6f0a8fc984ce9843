/*
 * Builds PushwooshInitializer objects, which need no dependencies. So create returns a single
 * shared factory from InstanceHolder, while get() constructs a new PushwooshInitializer every
 * time.
 */
package com.renrirex.selrivik.presentation.initializer;

import dagger.internal.Factory;

public final class PushwooshInitializer_Factory implements Factory<PushwooshInitializer> {
  @Override
  public PushwooshInitializer get() {
    return newInstance();
  }

  public static PushwooshInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushwooshInitializer newInstance() {
    return new PushwooshInitializer();
  }

  /**
   * The shared factory is created the first time create touches this holder class.
   */
  private static final class InstanceHolder {
    static final PushwooshInitializer_Factory INSTANCE = new PushwooshInitializer_Factory();
  }
}

/*
 * Supplies PianoTermsImpl objects, which need no dependencies. create hands back the single
 * factory held in InstanceHolder, built lazily by JVM class initialization on first access, while
 * get and newInstance each construct a new PianoTermsImpl every time.
 */
package com.renrirex.selrivik.presentation.utils;

import dagger.internal.Factory;

public final class PianoTermsImpl_Factory implements Factory<PianoTermsImpl> {
  @Override
  public PianoTermsImpl get() {
    return newInstance();
  }

  public static PianoTermsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PianoTermsImpl newInstance() {
    return new PianoTermsImpl();
  }

  private static final class InstanceHolder {
    private static final PianoTermsImpl_Factory INSTANCE = new PianoTermsImpl_Factory();
  }
}

/*
 * Supplies CatchUpStateFactoryImpl, which takes no dependencies, so get simply constructs a new
 * one on each call.
 */
package com.renrirex.watch.presentation.screens.catchup.state.factory;

import dagger.internal.Factory;

public final class CatchUpStateFactoryImpl_Factory implements Factory<CatchUpStateFactoryImpl> {
  @Override
  public CatchUpStateFactoryImpl get() {
    return newInstance();
  }

  public static CatchUpStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CatchUpStateFactoryImpl newInstance() {
    return new CatchUpStateFactoryImpl();
  }

  /**
   * The holder puts off building the one shared factory until create first runs; class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    static final CatchUpStateFactoryImpl_Factory INSTANCE = new CatchUpStateFactoryImpl_Factory();
  }
}

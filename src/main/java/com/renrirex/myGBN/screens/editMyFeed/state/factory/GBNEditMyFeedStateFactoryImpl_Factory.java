/*
 * Supplies GBNEditMyFeedStateFactoryImpl to Dagger, and get() builds a new instance on each call
 * with no dependencies.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.factory;

import dagger.internal.Factory;

public final class GBNEditMyFeedStateFactoryImpl_Factory implements Factory<GBNEditMyFeedStateFactoryImpl> {
  @Override
  public GBNEditMyFeedStateFactoryImpl get() {
    return newInstance();
  }

  public static GBNEditMyFeedStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GBNEditMyFeedStateFactoryImpl newInstance() {
    return new GBNEditMyFeedStateFactoryImpl();
  }

  /**
   * Class initialization runs once, on first use, so create() returns the same factory every time.
   */
  private static final class InstanceHolder {
    static final GBNEditMyFeedStateFactoryImpl_Factory INSTANCE = new GBNEditMyFeedStateFactoryImpl_Factory();
  }
}

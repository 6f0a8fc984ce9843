/*
 * Supplies MyGBNStateFactoryImpl, which has no dependencies. create always returns one shared
 * factory object, while get and newInstance build a new implementation on every call.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state.facory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyGBNStateFactoryImpl_Factory implements Factory<MyGBNStateFactoryImpl> {
  @Override
  public MyGBNStateFactoryImpl get() {
    return newInstance();
  }

  public static MyGBNStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyGBNStateFactoryImpl newInstance() {
    return new MyGBNStateFactoryImpl();
  }

  // The holder class delays building the shared factory until create first reads INSTANCE. JVM
  // class initialisation then runs it once, even with concurrent callers.
  private static final class InstanceHolder {
    static final MyGBNStateFactoryImpl_Factory INSTANCE = new MyGBNStateFactoryImpl_Factory();
  }
}

/*
 * Builds MyGBNTabRequest objects. A single shared factory returns a new MyGBNTabRequest, made with
 * no arguments, from each get call.
 */
package com.renrirex.core.navigation;

import dagger.internal.Factory;

public final class MyGBNTabRequest_Factory implements Factory<MyGBNTabRequest> {
  @Override
  public MyGBNTabRequest get() {
    return newInstance();
  }

  public static MyGBNTabRequest_Factory create() {
    // Returns the same factory object on every call, held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static MyGBNTabRequest newInstance() {
    return new MyGBNTabRequest();
  }

  private static final class InstanceHolder {
    static final MyGBNTabRequest_Factory INSTANCE = new MyGBNTabRequest_Factory();
  }
}

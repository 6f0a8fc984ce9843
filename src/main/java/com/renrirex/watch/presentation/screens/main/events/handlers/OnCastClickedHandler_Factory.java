/*
 * Supplies OnCastClickedHandler, which takes no constructor arguments, and builds a new handler on
 * every get.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnCastClickedHandler_Factory implements Factory<OnCastClickedHandler> {
  @Override
  public OnCastClickedHandler get() {
    return newInstance();
  }

  public static OnCastClickedHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnCastClickedHandler newInstance() {
    return new OnCastClickedHandler();
  }

  // A single factory instance, created by the JVM the first time create touches this holder.
  private static final class InstanceHolder {
    static final OnCastClickedHandler_Factory INSTANCE = new OnCastClickedHandler_Factory();
  }
}

/*
 * Supplies OnCastClickedHandler objects to Dagger; the handler takes no dependencies, so one
 * shared factory, created lazily through the holder class, builds a new handler on each get().
 */
package com.renrirex.listen.presentation.screens.main.events.handlers;

import dagger.internal.Factory;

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

  private static final class InstanceHolder {
    static final OnCastClickedHandler_Factory INSTANCE = new OnCastClickedHandler_Factory();
  }
}

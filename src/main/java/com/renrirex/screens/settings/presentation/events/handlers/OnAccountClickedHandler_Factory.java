/*
 * Supplies OnAccountClickedHandler instances through Dagger's Factory interface with no
 * dependencies; one shared factory object serves every request, while each get() builds a fresh
 * handler.
 */
package com.renrirex.screens.settings.presentation.events.handlers;

import dagger.internal.Factory;

public final class OnAccountClickedHandler_Factory implements Factory<OnAccountClickedHandler> {
  @Override
  public OnAccountClickedHandler get() {
    return newInstance();
  }

  public static OnAccountClickedHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnAccountClickedHandler newInstance() {
    return new OnAccountClickedHandler();
  }

  private static final class InstanceHolder {
    static final OnAccountClickedHandler_Factory INSTANCE = new OnAccountClickedHandler_Factory();
  }
}

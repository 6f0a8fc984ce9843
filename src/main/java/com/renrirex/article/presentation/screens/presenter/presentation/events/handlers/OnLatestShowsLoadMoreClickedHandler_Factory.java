/*
 * Dagger factory for OnLatestShowsLoadMoreClickedHandler, which takes no dependencies, so get()
 * and newInstance() call its no-argument constructor and return a new handler on each call.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import dagger.internal.Factory;

public final class OnLatestShowsLoadMoreClickedHandler_Factory implements Factory<OnLatestShowsLoadMoreClickedHandler> {
  @Override
  public OnLatestShowsLoadMoreClickedHandler get() {
    return newInstance();
  }

  public static OnLatestShowsLoadMoreClickedHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnLatestShowsLoadMoreClickedHandler newInstance() {
    return new OnLatestShowsLoadMoreClickedHandler();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, thread-safely, on the first create() call, and
   * every later caller shares it.
   */
  private static final class InstanceHolder {
    static final OnLatestShowsLoadMoreClickedHandler_Factory INSTANCE = new OnLatestShowsLoadMoreClickedHandler_Factory();
  }
}

/*
 * Hands out PresenterScreenProviderImpl objects that need no dependencies; get() builds a new one
 * on every call.
 */
package com.renrirex.article.presentation.screens.presenter.api;

import dagger.internal.Factory;

public final class PresenterScreenProviderImpl_Factory implements Factory<PresenterScreenProviderImpl> {
  @Override
  public PresenterScreenProviderImpl get() {
    return newInstance();
  }

  public static PresenterScreenProviderImpl_Factory create() {
    // The holder class is loaded only on first use, so one shared factory is created lazily and
    // thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static PresenterScreenProviderImpl newInstance() {
    return new PresenterScreenProviderImpl();
  }

  private static final class InstanceHolder {
    static final PresenterScreenProviderImpl_Factory INSTANCE = new PresenterScreenProviderImpl_Factory();
  }
}

/*
 * Dagger factory for OnPresenterExpandHandler, whose only dependency is a
 * PresenterUiComponentStateHolder. The factory holds a Provider for it, given once to create().
 * Each get() asks that provider for a holder and builds a new handler around it through
 * newInstance().
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnPresenterExpandHandler_Factory implements Factory<OnPresenterExpandHandler> {
  private final Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider;

  /**
   * Private, so create() is the only way to obtain this factory.
   */
  private OnPresenterExpandHandler_Factory(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider) {
    this.presenterUiComponentStateHolderProvider = presenterUiComponentStateHolderProvider;
  }

  @Override
  public OnPresenterExpandHandler get() {
    return newInstance(presenterUiComponentStateHolderProvider.get());
  }

  public static OnPresenterExpandHandler_Factory create(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider) {
    return new OnPresenterExpandHandler_Factory(presenterUiComponentStateHolderProvider);
  }

  public static OnPresenterExpandHandler newInstance(
      PresenterUiComponentStateHolder presenterUiComponentStateHolder) {
    return new OnPresenterExpandHandler(presenterUiComponentStateHolder);
  }
}

/*
 * Dagger factory that builds OnLoadMoreClickedHandler from a CoroutineScope and a
 * PresenterRepository. It keeps one Provider for each, passed in once through create(). Each get()
 * pulls a value from both providers, scope first, and passes them to newInstance(). That method
 * calls the handler's constructor, so every get() yields a new handler.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.domain.repositories.PresenterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLoadMoreClickedHandler_Factory implements Factory<OnLoadMoreClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PresenterRepository> presenterRepositoryProvider;

  /**
   * Private, so factories can be obtained only through create().
   */
  private OnLoadMoreClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterRepository> presenterRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.presenterRepositoryProvider = presenterRepositoryProvider;
  }

  @Override
  public OnLoadMoreClickedHandler get() {
    return newInstance(viewModelScopeProvider.get(), presenterRepositoryProvider.get());
  }

  public static OnLoadMoreClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterRepository> presenterRepositoryProvider) {
    return new OnLoadMoreClickedHandler_Factory(viewModelScopeProvider, presenterRepositoryProvider);
  }

  public static OnLoadMoreClickedHandler newInstance(CoroutineScope viewModelScope,
      PresenterRepository presenterRepository) {
    return new OnLoadMoreClickedHandler(viewModelScope, presenterRepository);
  }
}

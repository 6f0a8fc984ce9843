/*
 * Dagger factory that builds OnPresenterFavoriteClickedHandler from three dependencies: the
 * PresenterUiComponentStateHolder, a CoroutineScope and a SyncFavoritePreferenceUseCase. create()
 * stores one Provider per dependency through the private constructor, and these final fields never
 * change afterwards. Each get() resolves the three providers in the order newInstance() expects
 * and constructs a new handler, so the factory caches nothing between calls.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnPresenterFavoriteClickedHandler_Factory implements Factory<OnPresenterFavoriteClickedHandler> {
  private final Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The field is named syncFavoritePreferenceProvider, while the matching newInstance() parameter
   * is syncFavoritePreferenceUseCase; both refer to the same type.
   */
  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private OnPresenterFavoriteClickedHandler_Factory(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.presenterUiComponentStateHolderProvider = presenterUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public OnPresenterFavoriteClickedHandler get() {
    // Resolves the holder, then the scope, then the use case; each type is distinct, so an
    // argument out of order would fail to compile.
    return newInstance(presenterUiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static OnPresenterFavoriteClickedHandler_Factory create(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new OnPresenterFavoriteClickedHandler_Factory(presenterUiComponentStateHolderProvider, viewModelScopeProvider, syncFavoritePreferenceProvider);
  }

  public static OnPresenterFavoriteClickedHandler newInstance(
      PresenterUiComponentStateHolder presenterUiComponentStateHolder,
      CoroutineScope viewModelScope, SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new OnPresenterFavoriteClickedHandler(presenterUiComponentStateHolder, viewModelScope, syncFavoritePreferenceUseCase);
  }
}

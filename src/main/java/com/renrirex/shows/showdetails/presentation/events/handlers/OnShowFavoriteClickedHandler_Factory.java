/*
 * Creates OnShowFavoriteClickedHandler for Dagger from a ShowUiComponentStateHolder, a coroutine
 * scope and a SyncFavoritePreferenceUseCase. create stores the three providers. get resolves them
 * in constructor order and passes them through newInstance to the handler constructor. This
 * factory and OnSyncShowHandler_Factory depend on the same UI state holder and favorite-preference
 * use case types.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers;

import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnShowFavoriteClickedHandler_Factory implements Factory<OnShowFavoriteClickedHandler> {
  private final Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Provides the SyncFavoritePreferenceUseCase. The field name drops the UseCase suffix that
   * newInstance's parameter keeps.
   */
  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private OnShowFavoriteClickedHandler_Factory(
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.showUiComponentStateHolderProvider = showUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public OnShowFavoriteClickedHandler get() {
    // All three providers are resolved on each call in the order state holder, scope, use case,
    // which is the handler constructor's order.
    return newInstance(showUiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static OnShowFavoriteClickedHandler_Factory create(
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new OnShowFavoriteClickedHandler_Factory(showUiComponentStateHolderProvider, viewModelScopeProvider, syncFavoritePreferenceProvider);
  }

  /**
   * Direct construction path. Its parameter list must stay aligned with the
   * OnShowFavoriteClickedHandler constructor.
   */
  public static OnShowFavoriteClickedHandler newInstance(
      ShowUiComponentStateHolder showUiComponentStateHolder, CoroutineScope viewModelScope,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new OnShowFavoriteClickedHandler(showUiComponentStateHolder, viewModelScope, syncFavoritePreferenceUseCase);
  }
}

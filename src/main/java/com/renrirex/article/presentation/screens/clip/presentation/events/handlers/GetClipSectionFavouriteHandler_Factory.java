/*
 * Builds GetClipSectionFavouriteHandler for Dagger from a coroutine scope, the clip UI state
 * holder and the favourite-preference sync use case. create() records the three providers, get()
 * resolves them afresh on each call, and newInstance() passes them to the constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetClipSectionFavouriteHandler_Factory implements Factory<GetClipSectionFavouriteHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The field name says ClipUiComponent while the type is ClipUiComponentsStateHolder; only the
   * type decides what Dagger injects.
   */
  private final Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private GetClipSectionFavouriteHandler_Factory(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.clipUiComponentStateHolderProvider = clipUiComponentStateHolderProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public GetClipSectionFavouriteHandler get() {
    // Each call builds a new handler; separately built handlers share the state holder only when
    // its provider returns the same instance.
    return newInstance(viewModelScopeProvider.get(), clipUiComponentStateHolderProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static GetClipSectionFavouriteHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new GetClipSectionFavouriteHandler_Factory(viewModelScopeProvider, clipUiComponentStateHolderProvider, syncFavoritePreferenceProvider);
  }

  /**
   * The argument order here is scope, state holder, use case, which differs from
   * OnClipSectionFavouriteClickedHandler's order of state holder, scope, use case.
   */
  public static GetClipSectionFavouriteHandler newInstance(CoroutineScope viewModelScope,
      ClipUiComponentsStateHolder clipUiComponentStateHolder,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new GetClipSectionFavouriteHandler(viewModelScope, clipUiComponentStateHolder, syncFavoritePreferenceUseCase);
  }
}

/*
 * Builds OnClipSectionFavouriteClickedHandler for Dagger from the clip UI state holder, a
 * coroutine scope and the favourite-preference sync use case. create() stores the three providers,
 * get() resolves them on every call, and newInstance() passes them straight to the constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnClipSectionFavouriteClickedHandler_Factory implements Factory<OnClipSectionFavouriteClickedHandler> {
  private final Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * This is the same SyncFavoritePreferenceUseCase binding that the section-favourite loading
   * handler uses; the two share an instance only if its provider is scoped.
   */
  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private OnClipSectionFavouriteClickedHandler_Factory(
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.clipUiComponentStateHolderProvider = clipUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public OnClipSectionFavouriteClickedHandler get() {
    // Resolution order is state holder, scope, use case; a provider that throws stops the later
    // ones, and no handler is built.
    return newInstance(clipUiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static OnClipSectionFavouriteClickedHandler_Factory create(
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new OnClipSectionFavouriteClickedHandler_Factory(clipUiComponentStateHolderProvider, viewModelScopeProvider, syncFavoritePreferenceProvider);
  }

  /**
   * The parameter order puts the state holder before the scope, unlike
   * GetClipSectionFavouriteHandler.newInstance(); hand-written calls must follow this order.
   */
  public static OnClipSectionFavouriteClickedHandler newInstance(
      ClipUiComponentsStateHolder clipUiComponentStateHolder, CoroutineScope viewModelScope,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new OnClipSectionFavouriteClickedHandler(clipUiComponentStateHolder, viewModelScope, syncFavoritePreferenceUseCase);
  }
}

/*
 * Dagger factory that builds OnSyncPresenterHandler, which takes four dependencies, more than any
 * other handler in this package: a CoroutineScope, the PresenterUiComponentStateHolder, a
 * SyncFavoritePreferenceUseCase and a SyncPresenterUseCase. create() stores one Provider per
 * dependency. Each get() resolves all four in declaration order and passes them to newInstance(),
 * which constructs a new handler on every call.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.article.presentation.screens.presenter.domain.usecase.SyncPresenterUseCase;
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSyncPresenterHandler_Factory implements Factory<OnSyncPresenterHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private final Provider<SyncPresenterUseCase> syncPresenterUseCaseProvider;

  /**
   * The order is scope, state holder, favorite-preference use case, sync use case; create(),
   * newInstance() and get() all keep it, so a new dependency must go at the same position in each.
   */
  private OnSyncPresenterHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<SyncPresenterUseCase> syncPresenterUseCaseProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.presenterUiComponentStateHolderProvider = presenterUiComponentStateHolderProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
    this.syncPresenterUseCaseProvider = syncPresenterUseCaseProvider;
  }

  @Override
  public OnSyncPresenterHandler get() {
    // Calls each provider's get() once per call, so whether two handlers share a state holder or
    // use case depends on how those providers are bound, not on this factory.
    return newInstance(viewModelScopeProvider.get(), presenterUiComponentStateHolderProvider.get(), syncFavoritePreferenceProvider.get(), syncPresenterUseCaseProvider.get());
  }

  public static OnSyncPresenterHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<SyncPresenterUseCase> syncPresenterUseCaseProvider) {
    return new OnSyncPresenterHandler_Factory(viewModelScopeProvider, presenterUiComponentStateHolderProvider, syncFavoritePreferenceProvider, syncPresenterUseCaseProvider);
  }

  public static OnSyncPresenterHandler newInstance(CoroutineScope viewModelScope,
      PresenterUiComponentStateHolder presenterUiComponentStateHolder,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase,
      SyncPresenterUseCase syncPresenterUseCase) {
    return new OnSyncPresenterHandler(viewModelScope, presenterUiComponentStateHolder, syncFavoritePreferenceUseCase, syncPresenterUseCase);
  }
}

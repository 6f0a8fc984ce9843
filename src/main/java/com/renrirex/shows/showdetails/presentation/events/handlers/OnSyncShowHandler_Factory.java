/*
 * Creates OnSyncShowHandler for Dagger from four dependencies: a coroutine scope, a
 * ShowUiComponentStateHolder, a SyncFavoritePreferenceUseCase and a ShowRepository. create keeps
 * one provider for each. get resolves all four and passes them through newInstance to the handler
 * constructor. Of the handler factories in this package, it is the only one that needs both a
 * repository and the favorite-preference use case.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers;

import com.renrirex.domain.repositories.ShowRepository;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSyncShowHandler_Factory implements Factory<OnSyncShowHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private final Provider<ShowRepository> repositoryProvider;

  /**
   * Private, so the factory is built only through create. The argument order is scope, state
   * holder, use case, repository.
   */
  private OnSyncShowHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<ShowRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.showUiComponentStateHolderProvider = showUiComponentStateHolderProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnSyncShowHandler get() {
    // The four providers are queried left to right on every call. Each handler therefore receives
    // the objects they return at that moment rather than values held by this factory.
    return newInstance(viewModelScopeProvider.get(), showUiComponentStateHolderProvider.get(), syncFavoritePreferenceProvider.get(), repositoryProvider.get());
  }

  public static OnSyncShowHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<ShowRepository> repositoryProvider) {
    return new OnSyncShowHandler_Factory(viewModelScopeProvider, showUiComponentStateHolderProvider, syncFavoritePreferenceProvider, repositoryProvider);
  }

  /**
   * Here the scope comes first, while the favorite-clicked handler takes the state holder first.
   * Callers of the two newInstance methods must follow each signature separately.
   */
  public static OnSyncShowHandler newInstance(CoroutineScope viewModelScope,
      ShowUiComponentStateHolder showUiComponentStateHolder,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase, ShowRepository repository) {
    return new OnSyncShowHandler(viewModelScope, showUiComponentStateHolder, syncFavoritePreferenceUseCase, repository);
  }
}

/*
 * Dagger factory for PresentersStateProvider, which is built from three dependencies: a
 * PresentersRepository, the UI components state holder and a CoroutineScope. create stores one
 * provider for each. get resolves them in that order and passes the results to newInstance, which
 * calls the constructor with the same three arguments in the same order.
 */
package com.renrirex.presenters.presentation.state;

import com.renrirex.domain.repositories.PresentersRepository;
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PresentersStateProvider_Factory implements Factory<PresentersStateProvider> {
  private final Provider<PresentersRepository> presentersRepositoryProvider;

  /**
   * This is the same holder type the event handler factories depend on. Whether they receive one
   * shared instance is decided by the binding, not by this class.
   */
  private final Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private PresentersStateProvider_Factory(
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.presentersRepositoryProvider = presentersRepositoryProvider;
    this.presentersUiComponentsStateHolderProvider = presentersUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * Resolves all three providers on every call and returns a new state provider each time, so
   * nothing is cached here.
   */
  @Override
  public PresentersStateProvider get() {
    return newInstance(presentersRepositoryProvider.get(), presentersUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * Only stores the three providers and resolves none of them, so dependency lookup is put off
   * until get runs.
   */
  public static PresentersStateProvider_Factory create(
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new PresentersStateProvider_Factory(presentersRepositoryProvider, presentersUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Keeps the argument order repository, holder, scope. Swapping the holder and the scope would
   * fail to compile because the types differ.
   */
  public static PresentersStateProvider newInstance(PresentersRepository presentersRepository,
      PresentersUiComponentsStateHolder presentersUiComponentsStateHolder,
      CoroutineScope viewModelScope) {
    return new PresentersStateProvider(presentersRepository, presentersUiComponentsStateHolder, viewModelScope);
  }
}

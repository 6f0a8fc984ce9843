/*
 * Builds ShowsStateProvider objects for Dagger from three providers: a shows repository, a UI
 * components state holder and a coroutine scope. create stores the providers. Each get call asks
 * every provider for a value, in that order, and passes the values to newInstance, which calls the
 * constructor. Nothing is cached, so every get returns a new ShowsStateProvider.
 */
package com.renrirex.shows.shows.presentation.state;

import com.renrirex.domain.repositories.ShowsRepository;
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowsStateProvider_Factory implements Factory<ShowsStateProvider> {
  private final Provider<ShowsRepository> showsRepositoryProvider;

  private final Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private ShowsStateProvider_Factory(Provider<ShowsRepository> showsRepositoryProvider,
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.showsUiComponentsStateHolderProvider = showsUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public ShowsStateProvider get() {
    // Each provider is asked again on every call, so whether a dependency is shared between calls
    // depends on that provider.
    return newInstance(showsRepositoryProvider.get(), showsUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static ShowsStateProvider_Factory create(
      Provider<ShowsRepository> showsRepositoryProvider,
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new ShowsStateProvider_Factory(showsRepositoryProvider, showsUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  // Callers that already hold all three dependencies can build the object here without going
  // through the providers.
  public static ShowsStateProvider newInstance(ShowsRepository showsRepository,
      ShowsUiComponentsStateHolder showsUiComponentsStateHolder, CoroutineScope viewModelScope) {
    return new ShowsStateProvider(showsRepository, showsUiComponentsStateHolder, viewModelScope);
  }
}

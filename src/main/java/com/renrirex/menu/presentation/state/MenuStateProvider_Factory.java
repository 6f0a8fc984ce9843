/*
 * Builds MenuStateProvider objects for Dagger from five injected Providers: the user-name use
 * case, the menu UI components state holder, a coroutine scope, the layout contracts repository
 * and the auth data store. The factory is made through create(), which only stores the providers,
 * so nothing is resolved until get() is called. get() then reads each provider once and passes the
 * values to newInstance(), the sole caller of the MenuStateProvider constructor. Code that already
 * holds the five objects can skip the providers by calling newInstance() directly.
 */
package com.renrirex.menu.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.LayoutContractsRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates instances of the menu screen state provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuStateProvider_Factory implements Factory<MenuStateProvider> {
  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<LayoutContractsRepository> layoutContractsRepositoryProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private MenuStateProvider_Factory(Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    this.getUserNameProvider = getUserNameProvider;
    this.menuUiComponentsStateHolderProvider = menuUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.layoutContractsRepositoryProvider = layoutContractsRepositoryProvider;
    this.authDataStoreProvider = authDataStoreProvider;
  }

  @Override
  public MenuStateProvider get() {
    // Providers are read left to right in constructor order, and each call yields a new
    // MenuStateProvider. Whether the five dependencies are shared between instances depends on how
    // their providers are scoped.
    return newInstance(getUserNameProvider.get(), menuUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), layoutContractsRepositoryProvider.get(), authDataStoreProvider.get());
  }

  // No provider is touched here, so a provider that fails is only seen later, when get() runs.
  public static MenuStateProvider_Factory create(
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    return new MenuStateProvider_Factory(getUserNameProvider, menuUiComponentsStateHolderProvider, viewModelScopeProvider, layoutContractsRepositoryProvider, authDataStoreProvider);
  }

  public static MenuStateProvider newInstance(GetUserNameUseCase getUserNameUseCase,
      MenuUiComponentsStateHolder menuUiComponentsStateHolder, CoroutineScope viewModelScope,
      LayoutContractsRepository layoutContractsRepository, AuthDataStore authDataStore) {
    return new MenuStateProvider(getUserNameUseCase, menuUiComponentsStateHolder, viewModelScope, layoutContractsRepository, authDataStore);
  }
}

/*
 * Constructs SettingsStateProvider for Dagger from four providers: the user-name use case, the
 * auth data store, the settings UI state holder and a coroutine scope. create() keeps the
 * providers without calling them; get() resolves all four in constructor-parameter order and hands
 * the values to newInstance. newInstance is static, so code that already holds the four objects
 * can build the provider directly.
 */
package com.renrirex.screens.settings.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.GetUserNameUseCase;
import com.renrirex.screens.settings.presentation.state.ui.SettingsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsStateProvider_Factory implements Factory<SettingsStateProvider> {
  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<SettingsUiComponentsStateHolder> settingsUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so instances only come from create(); the four providers are stored as given, with no
   * null checks.
   */
  private SettingsStateProvider_Factory(Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<SettingsUiComponentsStateHolder> settingsUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.getUserNameProvider = getUserNameProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.settingsUiComponentsStateHolderProvider = settingsUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public SettingsStateProvider get() {
    // Java evaluates the four get() calls left to right, so providers resolve in this order; each
    // call yields a new SettingsStateProvider.
    return newInstance(getUserNameProvider.get(), authDataStoreProvider.get(), settingsUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static SettingsStateProvider_Factory create(
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<SettingsUiComponentsStateHolder> settingsUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new SettingsStateProvider_Factory(getUserNameProvider, authDataStoreProvider, settingsUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  public static SettingsStateProvider newInstance(GetUserNameUseCase getUserName,
      AuthDataStore authDataStore, SettingsUiComponentsStateHolder settingsUiComponentsStateHolder,
      CoroutineScope viewModelScope) {
    return new SettingsStateProvider(getUserName, authDataStore, settingsUiComponentsStateHolder, viewModelScope);
  }
}

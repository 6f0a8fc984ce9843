/*
 * Builds GBNEditMyFeedStateProvider, which takes the most dependencies of the factories shown. It
 * needs five: the edit-my-feed repository, GetUserNameUseCase, AuthDataStore, a coroutine scope
 * and the UI components state holder. create stores the five providers. get resolves each one once
 * and hands the values to newInstance, which calls the constructor with them in the same order.
 * The handler factories also take the repository, scope and UI state holder types. How far those
 * objects are shared between the state provider and the handlers depends on how their bindings are
 * scoped.
 */
package com.renrirex.myGBN.screens.editMyFeed.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.GBNEditMyFeedRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNEditMyFeedStateProvider_Factory implements Factory<GBNEditMyFeedStateProvider> {
  private final Provider<GBNEditMyFeedRepository> gbnEditMyFeedRepositoryProvider;

  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedUiComponentStateHolderProvider;

  private GBNEditMyFeedStateProvider_Factory(
      Provider<GBNEditMyFeedRepository> gbnEditMyFeedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedUiComponentStateHolderProvider) {
    this.gbnEditMyFeedRepositoryProvider = gbnEditMyFeedRepositoryProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.editMyFeedUiComponentStateHolderProvider = editMyFeedUiComponentStateHolderProvider;
  }

  @Override
  public GBNEditMyFeedStateProvider get() {
    // All five providers are read again on every call, because this factory caches nothing itself.
    return newInstance(gbnEditMyFeedRepositoryProvider.get(), getUserNameProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get(), editMyFeedUiComponentStateHolderProvider.get());
  }

  public static GBNEditMyFeedStateProvider_Factory create(
      Provider<GBNEditMyFeedRepository> gbnEditMyFeedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedUiComponentStateHolderProvider) {
    return new GBNEditMyFeedStateProvider_Factory(gbnEditMyFeedRepositoryProvider, getUserNameProvider, authDataStoreProvider, viewModelScopeProvider, editMyFeedUiComponentStateHolderProvider);
  }

  /**
   * Takes already resolved values, for callers that build the state provider without providers.
   * The argument order mirrors get and create.
   */
  public static GBNEditMyFeedStateProvider newInstance(
      GBNEditMyFeedRepository gbnEditMyFeedRepository, GetUserNameUseCase getUserName,
      AuthDataStore authDataStore, CoroutineScope viewModelScope,
      GBNEditMyFeedUiComponentsStateHolder editMyFeedUiComponentStateHolder) {
    return new GBNEditMyFeedStateProvider(gbnEditMyFeedRepository, getUserName, authDataStore, viewModelScope, editMyFeedUiComponentStateHolder);
  }
}

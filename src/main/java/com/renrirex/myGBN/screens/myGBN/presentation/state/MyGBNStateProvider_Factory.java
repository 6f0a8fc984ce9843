/*
 * Builds MyGBNStateProvider objects for Dagger from five providers: a premium-user use case, a
 * user-name use case, an AuthDataStore, a MyGBNUiComponentsStateHolder and a coroutine scope.
 * create stores the providers. Each get call asks every provider once and passes the values to
 * newInstance, which calls the constructor directly. Nothing is cached here, so each get returns a
 * new state provider. Its dependencies are shared only when a provider returns the same object
 * twice.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.GetUserNameUseCase;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyGBNStateProvider_Factory implements Factory<MyGBNStateProvider> {
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  // The constructor is private, so instances come only from create, which stores the providers as
  // given without checking them.
  private MyGBNStateProvider_Factory(Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.myGBNUiComponentsStateHolderProvider = myGBNUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public MyGBNStateProvider get() {
    // Providers are read left to right in the constructor's parameter order. If one throws, the
    // providers after it are never asked and no state provider is built.
    return newInstance(isPremiumUserProvider.get(), getUserNameProvider.get(), authDataStoreProvider.get(), myGBNUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  // A null provider is not rejected here. It fails only later, when get dereferences it.
  public static MyGBNStateProvider_Factory create(
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new MyGBNStateProvider_Factory(isPremiumUserProvider, getUserNameProvider, authDataStoreProvider, myGBNUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  // Can be called with dependencies already in hand, skipping the providers. Arguments reach the
  // constructor unchanged, including nulls.
  public static MyGBNStateProvider newInstance(IsPremiumUserUseCase isPremiumUserUseCase,
      GetUserNameUseCase getUserNameUseCase, AuthDataStore authDataStore,
      MyGBNUiComponentsStateHolder myGBNUiComponentsStateHolder, CoroutineScope viewModelScope) {
    return new MyGBNStateProvider(isPremiumUserUseCase, getUserNameUseCase, authDataStore, myGBNUiComponentsStateHolder, viewModelScope);
  }
}

/*
 * Builds PasskeyRemovalExecutor objects from the user repository, the auth data store and the
 * manage-passkeys state holder. Unlike the removal-cancelled handler factory, it takes no
 * coroutine scope provider, so the executor gets no scope when it is constructed. create captures
 * the providers, and get resolves them in declaration order and delegates to newInstance.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasskeyRemovalExecutor_Factory implements Factory<PasskeyRemovalExecutor> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private PasskeyRemovalExecutor_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
  }

  @Override
  public PasskeyRemovalExecutor get() {
    // Resolves repository, data store and state holder in that order on every call, and constructs
    // a new executor each time.
    return newInstance(userRepositoryProvider.get(), authDataStoreProvider.get(), uiComponentStateHolderProvider.get());
  }

  public static PasskeyRemovalExecutor_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    return new PasskeyRemovalExecutor_Factory(userRepositoryProvider, authDataStoreProvider, uiComponentStateHolderProvider);
  }

  /**
   * Passes concrete dependencies straight to the executor constructor, with no provider lookup.
   */
  public static PasskeyRemovalExecutor newInstance(UserRepository userRepository,
      AuthDataStore authDataStore, ManagePasskeysUiComponentStateHolder uiComponentStateHolder) {
    return new PasskeyRemovalExecutor(userRepository, authDataStore, uiComponentStateHolder);
  }
}

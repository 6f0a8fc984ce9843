/*
 * Supplies OnSwipedHandler objects to Dagger from three providers: a UserRepository, a
 * GBNSavedRepository and a CoroutineScope. create stores the providers. On every call, get draws
 * one value from each in that order, and newInstance passes the three values to the handler
 * constructor.
 */
package com.renrirex.myGBN.screens.saved.events.handlers;

import com.renrirex.domain.repositories.GBNSavedRepository;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSwipedHandler_Factory implements Factory<OnSwipedHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GBNSavedRepository> savedRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnSwipedHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<GBNSavedRepository> savedRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedRepositoryProvider = savedRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnSwipedHandler get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later providers
    // are not read and no handler is built.
    return newInstance(userRepositoryProvider.get(), savedRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnSwipedHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GBNSavedRepository> savedRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnSwipedHandler_Factory(userRepositoryProvider, savedRepositoryProvider, viewModelScopeProvider);
  }

  /**
   * Builds the handler directly without providers; the argument order matches the constructor:
   * user repository, saved repository, scope.
   */
  public static OnSwipedHandler newInstance(UserRepository userRepository,
      GBNSavedRepository savedRepository, CoroutineScope viewModelScope) {
    return new OnSwipedHandler(userRepository, savedRepository, viewModelScope);
  }
}

/*
 * Builds GetClipDetailsHandler for Dagger from four dependencies: the clip-details use case, a
 * coroutine scope, the clip UI state holder and the user repository. create() stores their
 * providers, and get() resolves each one on every call. The values go to newInstance(), which
 * forwards them to the handler's constructor in that same order.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.article.presentation.screens.clip.domain.GetClipDetailsUseCase;
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetClipDetailsHandler_Factory implements Factory<GetClipDetailsHandler> {
  private final Provider<GetClipDetailsUseCase> getClipDetailsProvider;

  /**
   * Whatever CoroutineScope the binding supplies is passed through unchanged as viewModelScope.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private GetClipDetailsHandler_Factory(Provider<GetClipDetailsUseCase> getClipDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.getClipDetailsProvider = getClipDetailsProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.clipUiComponentsStateHolderProvider = clipUiComponentsStateHolderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetClipDetailsHandler get() {
    // Providers are resolved left to right in the constructor's parameter order, so a provider
    // that throws prevents the later ones from being queried.
    return newInstance(getClipDetailsProvider.get(), viewModelScopeProvider.get(), clipUiComponentsStateHolderProvider.get(), userRepositoryProvider.get());
  }

  public static GetClipDetailsHandler_Factory create(
      Provider<GetClipDetailsUseCase> getClipDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetClipDetailsHandler_Factory(getClipDetailsProvider, viewModelScopeProvider, clipUiComponentsStateHolderProvider, userRepositoryProvider);
  }

  /**
   * Callers that supply values directly must pass them in this order; nothing here checks for
   * null.
   */
  public static GetClipDetailsHandler newInstance(GetClipDetailsUseCase getClipDetailsUseCase,
      CoroutineScope viewModelScope,
      ClipUiComponentsStateHolder clipUiComponentsStateHolder,
      UserRepository userRepository) {
    return new GetClipDetailsHandler(getClipDetailsUseCase, viewModelScope, clipUiComponentsStateHolder, userRepository);
  }
}

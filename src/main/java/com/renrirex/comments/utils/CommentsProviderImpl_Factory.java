/*
 * Dagger factory that builds a CommentsProviderImpl from a coroutine scope and a ViafouraService.
 * The factory from create keeps the two providers. Each get call reads both and passes them to
 * newInstance, which always calls the constructor, so every get returns a new
 * CommentsProviderImpl.
 */
package com.renrirex.comments.utils;

import com.renrirex.data.service.ViafouraService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsProviderImpl_Factory implements Factory<CommentsProviderImpl> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ViafouraService> viafouraServiceProvider;

  private CommentsProviderImpl_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ViafouraService> viafouraServiceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.viafouraServiceProvider = viafouraServiceProvider;
  }

  @Override
  public CommentsProviderImpl get() {
    // The scope provider is read before the service provider, and both are read again on every
    // call rather than cached here.
    return newInstance(viewModelScopeProvider.get(), viafouraServiceProvider.get());
  }

  public static CommentsProviderImpl_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ViafouraService> viafouraServiceProvider) {
    return new CommentsProviderImpl_Factory(viewModelScopeProvider, viafouraServiceProvider);
  }

  public static CommentsProviderImpl newInstance(CoroutineScope viewModelScope,
      ViafouraService viafouraService) {
    return new CommentsProviderImpl(viewModelScope, viafouraService);
  }
}

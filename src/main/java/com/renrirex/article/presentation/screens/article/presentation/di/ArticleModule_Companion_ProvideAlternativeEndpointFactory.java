/*
 * Supplies a Boolean binding to a Dagger graph. get() asks the SavedStateHandle provider for a
 * handle and passes it to the static provideAlternativeEndpoint, which delegates to
 * ArticleModule.Companion.provideAlternativeEndpoint.
 */
package com.renrirex.article.presentation.screens.article.presentation.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleModule_Companion_ProvideAlternativeEndpointFactory implements Factory<Boolean> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ArticleModule_Companion_ProvideAlternativeEndpointFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public Boolean get() {
    // The handle is requested from the provider on every get() call, and the primitive result is
    // boxed into a Boolean. Nothing is cached in this factory.
    return provideAlternativeEndpoint(savedStateHandleProvider.get());
  }

  public static ArticleModule_Companion_ProvideAlternativeEndpointFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArticleModule_Companion_ProvideAlternativeEndpointFactory(savedStateHandleProvider);
  }

  public static boolean provideAlternativeEndpoint(SavedStateHandle savedStateHandle) {
    return ArticleModule.Companion.provideAlternativeEndpoint(savedStateHandle);
  }
}

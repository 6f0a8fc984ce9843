/*
 * Supplies the article id as a Long binding. get() asks the SavedStateHandle provider for a handle
 * and passes it to the static provideArticleId, which delegates to
 * ArticleModule.Companion.provideArticleId.
 */
package com.renrirex.article.presentation.screens.article.presentation.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleModule_Companion_ProvideArticleIdFactory implements Factory<Long> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ArticleModule_Companion_ProvideArticleIdFactory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public Long get() {
    return provideArticleId(savedStateHandleProvider.get());
  }

  public static ArticleModule_Companion_ProvideArticleIdFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArticleModule_Companion_ProvideArticleIdFactory(savedStateHandleProvider);
  }

  /**
   * Static entry point that callers can use without a factory instance. It returns a primitive
   * long, which get() boxes to Long.
   */
  public static long provideArticleId(SavedStateHandle savedStateHandle) {
    return ArticleModule.Companion.provideArticleId(savedStateHandle);
  }
}

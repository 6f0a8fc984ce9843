/*
 * Supplies ArticleScreenProviderImpl instances for dependency injection; the factory itself is a
 * shared singleton, while each get call builds a new provider object.
 */
package com.renrirex.article.presentation.screens.article.api;

import dagger.internal.Factory;

public final class ArticleScreenProviderImpl_Factory implements Factory<ArticleScreenProviderImpl> {
  @Override
  public ArticleScreenProviderImpl get() {
    return newInstance();
  }

  public static ArticleScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleScreenProviderImpl newInstance() {
    return new ArticleScreenProviderImpl();
  }

  /**
   * Holder class delays building the singleton until create is first called.
   */
  private static final class InstanceHolder {
    static final ArticleScreenProviderImpl_Factory INSTANCE = new ArticleScreenProviderImpl_Factory();
  }
}

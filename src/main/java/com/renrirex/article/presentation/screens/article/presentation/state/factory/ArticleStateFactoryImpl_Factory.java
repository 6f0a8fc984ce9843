/*
 * Supplies ArticleStateFactoryImpl objects by resolving two string identifiers and a
 * FlavoredItemsVisibilityProvider on each get() call and passing them, in that order, to
 * newInstance, which calls the constructor.
 */
package com.renrirex.article.presentation.screens.article.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleStateFactoryImpl_Factory implements Factory<ArticleStateFactoryImpl> {
  /**
   * Both string providers have the type Provider<String>, so only argument position tells them
   * apart. Swapping them in create or newInstance still compiles but hands each id to the other's
   * parameter.
   */
  private final Provider<String> outbrainInstallationIdProvider;

  private final Provider<String> taboolaPublisherIdProvider;

  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ArticleStateFactoryImpl_Factory(Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.outbrainInstallationIdProvider = outbrainInstallationIdProvider;
    this.taboolaPublisherIdProvider = taboolaPublisherIdProvider;
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ArticleStateFactoryImpl get() {
    // Resolves the three providers left to right on every call, so each get() yields a new
    // ArticleStateFactoryImpl.
    return newInstance(outbrainInstallationIdProvider.get(), taboolaPublisherIdProvider.get(), flavoredItemsVisibilityProvider.get());
  }

  public static ArticleStateFactoryImpl_Factory create(
      Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ArticleStateFactoryImpl_Factory(outbrainInstallationIdProvider, taboolaPublisherIdProvider, flavoredItemsVisibilityProvider);
  }

  public static ArticleStateFactoryImpl newInstance(String outbrainInstallationId,
      String taboolaPublisherId, FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ArticleStateFactoryImpl(outbrainInstallationId, taboolaPublisherId, flavoredItemsVisibilityProvider);
  }
}

/*
 * Creates SectionStateFactoryImpl objects from two String values and a
 * FlavoredItemsVisibilityProvider. Both strings share the type Provider<String>, so type checking
 * cannot catch them being swapped. create and newInstance rely purely on argument position, with
 * the installation id first and the publisher id second.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionStateFactoryImpl_Factory implements Factory<SectionStateFactoryImpl> {
  /**
   * Yields the installation id string, read again on every get call.
   */
  private final Provider<String> outbrainInstallationIdProvider;

  private final Provider<String> taboolaPublisherIdProvider;

  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private SectionStateFactoryImpl_Factory(Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.outbrainInstallationIdProvider = outbrainInstallationIdProvider;
    this.taboolaPublisherIdProvider = taboolaPublisherIdProvider;
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  /**
   * Each call reads both strings and the visibility provider anew. A provider that returns
   * different strings over time therefore gives differently configured instances.
   */
  @Override
  public SectionStateFactoryImpl get() {
    return newInstance(outbrainInstallationIdProvider.get(), taboolaPublisherIdProvider.get(), flavoredItemsVisibilityProvider.get());
  }

  public static SectionStateFactoryImpl_Factory create(
      Provider<String> outbrainInstallationIdProvider, Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new SectionStateFactoryImpl_Factory(outbrainInstallationIdProvider, taboolaPublisherIdProvider, flavoredItemsVisibilityProvider);
  }

  public static SectionStateFactoryImpl newInstance(String outbrainInstallationId,
      String taboolaPublisherId, FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new SectionStateFactoryImpl(outbrainInstallationId, taboolaPublisherId, flavoredItemsVisibilityProvider);
  }
}

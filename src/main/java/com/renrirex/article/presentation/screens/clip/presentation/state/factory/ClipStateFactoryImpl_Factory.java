/*
 * Produces ClipStateFactoryImpl instances from two String values and a
 * FlavoredItemsVisibilityProvider. get() reads all three providers each time it is called and
 * forwards the values to newInstance, which constructs a fresh ClipStateFactoryImpl. Because both
 * string dependencies have the same type, only their position tells them apart along the whole
 * path from create() to the constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClipStateFactoryImpl_Factory implements Factory<ClipStateFactoryImpl> {
  /**
   * Both String providers share one type, so swapping them anywhere in this class would still
   * compile but would pass each id into the other's parameter.
   */
  private final Provider<String> outbrainInstallationIdProvider;

  private final Provider<String> taboolaPublisherIdProvider;

  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ClipStateFactoryImpl_Factory(Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.outbrainInstallationIdProvider = outbrainInstallationIdProvider;
    this.taboolaPublisherIdProvider = taboolaPublisherIdProvider;
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ClipStateFactoryImpl get() {
    // The values are fetched per call, so a provider that returns different strings over time
    // yields factories with different ids.
    return newInstance(outbrainInstallationIdProvider.get(), taboolaPublisherIdProvider.get(), flavoredItemsVisibilityProvider.get());
  }

  public static ClipStateFactoryImpl_Factory create(
      Provider<String> outbrainInstallationIdProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ClipStateFactoryImpl_Factory(outbrainInstallationIdProvider, taboolaPublisherIdProvider, flavoredItemsVisibilityProvider);
  }

  /**
   * The first String parameter maps to the installation id and the second to the publisher id;
   * callers must keep that order.
   */
  public static ClipStateFactoryImpl newInstance(String outbrainInstallationId,
      String taboolaPublisherId, FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ClipStateFactoryImpl(outbrainInstallationId, taboolaPublisherId, flavoredItemsVisibilityProvider);
  }
}

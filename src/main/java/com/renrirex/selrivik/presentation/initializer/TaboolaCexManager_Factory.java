/*
 * Builds a TaboolaCexManager from a single SourcePointConsentProvider provider. Each get() fetches
 * the consent provider and passes it to newInstance, which calls the constructor.
 */
package com.renrirex.selrivik.presentation.initializer;

import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaboolaCexManager_Factory implements Factory<TaboolaCexManager> {
  /**
   * Despite its name, this field is the Dagger Provider that wraps the consent provider, not the
   * consent provider itself.
   */
  private final Provider<SourcePointConsentProvider> sourcePointConsentProvider;

  private TaboolaCexManager_Factory(
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    this.sourcePointConsentProvider = sourcePointConsentProvider;
  }

  @Override
  public TaboolaCexManager get() {
    // A new manager is built on each call. Whether managers share one consent provider depends on
    // how that binding is scoped.
    return newInstance(sourcePointConsentProvider.get());
  }

  public static TaboolaCexManager_Factory create(
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    return new TaboolaCexManager_Factory(sourcePointConsentProvider);
  }

  /**
   * Static, so a manager can be built from an existing consent provider without going through
   * Dagger.
   */
  public static TaboolaCexManager newInstance(
      SourcePointConsentProvider sourcePointConsentProvider) {
    return new TaboolaCexManager(sourcePointConsentProvider);
  }
}

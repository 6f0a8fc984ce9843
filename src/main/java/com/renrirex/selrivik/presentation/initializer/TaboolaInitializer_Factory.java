/*
 * Supplies TaboolaInitializer objects to Dagger from four providers: a context, a publisher id
 * string, a CEX manager and a theme manager. create stores the providers, and each get() pulls one
 * value from every provider and passes them to newInstance, which calls the TaboolaInitializer
 * constructor. The factory keeps only these provider references, so every get() returns a new
 * initializer.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaboolaInitializer_Factory implements Factory<TaboolaInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<String> taboolaPublisherIdProvider;

  private final Provider<TaboolaCexManager> taboolaCexManagerProvider;

  private final Provider<TaboolaThemeManager> taboolaThemeManagerProvider;

  /**
   * Private, so instances come only through create; the providers are stored here but not called,
   * so nothing is resolved until get().
   */
  private TaboolaInitializer_Factory(Provider<Context> contextProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<TaboolaCexManager> taboolaCexManagerProvider,
      Provider<TaboolaThemeManager> taboolaThemeManagerProvider) {
    this.contextProvider = contextProvider;
    this.taboolaPublisherIdProvider = taboolaPublisherIdProvider;
    this.taboolaCexManagerProvider = taboolaCexManagerProvider;
    this.taboolaThemeManagerProvider = taboolaThemeManagerProvider;
  }

  @Override
  public TaboolaInitializer get() {
    // Providers are read left to right. The publisher id arrives as a plain String, so whichever
    // String provider is passed to create decides its value.
    return newInstance(contextProvider.get(), taboolaPublisherIdProvider.get(), taboolaCexManagerProvider.get(), taboolaThemeManagerProvider.get());
  }

  public static TaboolaInitializer_Factory create(Provider<Context> contextProvider,
      Provider<String> taboolaPublisherIdProvider,
      Provider<TaboolaCexManager> taboolaCexManagerProvider,
      Provider<TaboolaThemeManager> taboolaThemeManagerProvider) {
    return new TaboolaInitializer_Factory(contextProvider, taboolaPublisherIdProvider, taboolaCexManagerProvider, taboolaThemeManagerProvider);
  }

  public static TaboolaInitializer newInstance(Context context, String taboolaPublisherId,
      TaboolaCexManager taboolaCexManager, TaboolaThemeManager taboolaThemeManager) {
    return new TaboolaInitializer(context, taboolaPublisherId, taboolaCexManager, taboolaThemeManager);
  }
}

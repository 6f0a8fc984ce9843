/*
 * Fills the three navigation fields of a TopStoriesFragment from Dagger providers. create stores
 * the providers, and injectMembers draws one value from each on every call. It hands each value to
 * the matching static setter, which writes the field directly. The setters can also be called on
 * their own with values already in hand, without an injector instance.
 */
package com.renrirex.topstories.presentation;

import com.renrirex.core.navigation.DeeplinkNavigationTracker;
import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TopStoriesFragment_MembersInjector implements MembersInjector<TopStoriesFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider;

  /**
   * Private, so instances come only from create.
   */
  private TopStoriesFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.deeplinkNavigationTrackerProvider = deeplinkNavigationTrackerProvider;
  }

  public static MembersInjector<TopStoriesFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider) {
    return new TopStoriesFragment_MembersInjector(navigatorProvider, mainNavigatorProvider, deeplinkNavigationTrackerProvider);
  }

  @Override
  public void injectMembers(TopStoriesFragment instance) {
    // Each get() runs at injection time, so the fragment receives whatever the provider yields at
    // that moment, in this fixed order.
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectDeeplinkNavigationTracker(instance, deeplinkNavigationTrackerProvider.get());
  }

  public static void injectNavigator(TopStoriesFragment instance, Navigator navigator) {
    // Writes the field with no null check, which works only because the field is visible within
    // this package.
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(TopStoriesFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectDeeplinkNavigationTracker(TopStoriesFragment instance,
      DeeplinkNavigationTracker deeplinkNavigationTracker) {
    instance.deeplinkNavigationTracker = deeplinkNavigationTracker;
  }
}

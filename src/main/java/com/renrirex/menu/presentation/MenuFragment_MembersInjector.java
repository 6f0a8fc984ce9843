/*
 * Injects a Navigator and a MainNavigator into a MenuFragment's fields. injectMembers resolves
 * both providers and assigns the values through the static inject methods, which can also be
 * called on their own. The fields are set by direct assignment, so they have to stay visible from
 * this package.
 */
package com.renrirex.menu.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private MenuFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Navigator is resolved and assigned before MainNavigator, and neither value is checked for
    // null.
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static MembersInjector<MenuFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MenuFragment_MembersInjector(navigatorProvider, mainNavigatorProvider);
  }

  public static void injectNavigator(MenuFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(MenuFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}

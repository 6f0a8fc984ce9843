/*
 * Fills a MyGBNFragment's navigator and mainNavigator fields from two providers captured at
 * construction. On every call, injectMembers pulls one value from each provider and hands it to a
 * static setter. The setters can also be called directly with values already in hand.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyGBNFragment_MembersInjector implements MembersInjector<MyGBNFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private MyGBNFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(MyGBNFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  /**
   * The only way to build an instance, since the constructor is private.
   */
  public static MembersInjector<MyGBNFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MyGBNFragment_MembersInjector(navigatorProvider, mainNavigatorProvider);
  }

  public static void injectNavigator(MyGBNFragment instance, Navigator navigator) {
    // A plain field write with no null check, so the field must be accessible from this package.
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(MyGBNFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}

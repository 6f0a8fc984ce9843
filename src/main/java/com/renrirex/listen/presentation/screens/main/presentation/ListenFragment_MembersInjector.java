/*
 * Fills the navigator and mainNavigator fields of an already created ListenFragment. create()
 * captures two providers; injectMembers() resolves each one and assigns it through the static
 * inject methods, navigator first and then mainNavigator. The fields are written directly, so they
 * must be visible from this package, and they stay unset until injectMembers() runs.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ListenFragment_MembersInjector implements MembersInjector<ListenFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private ListenFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(ListenFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static MembersInjector<ListenFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new ListenFragment_MembersInjector(navigatorProvider, mainNavigatorProvider);
  }

  /**
   * Plain field assignment with no null check, so the navigator is stored exactly as given.
   */
  public static void injectNavigator(ListenFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(ListenFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}

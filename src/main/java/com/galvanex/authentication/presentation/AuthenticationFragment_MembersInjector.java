/*
 * Sets the two navigator fields of an AuthenticationFragment from Dagger providers. create wraps
 * the two providers in an injector, and injectMembers asks each provider for a value. It then
 * hands each value to the matching static setter, which writes the fragment's field directly.
 * Those setters can also be called on their own with values already in hand.
 */
package com.galvanex.authentication.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthenticationFragment_MembersInjector implements MembersInjector<AuthenticationFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private AuthenticationFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // Navigator is fetched and assigned before MainNavigator, and both providers are asked again
    // on every injectMembers call, so injecting the same fragment twice repeats both lookups.
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static MembersInjector<AuthenticationFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new AuthenticationFragment_MembersInjector(navigatorProvider, mainNavigatorProvider);
  }

  /**
   * The field is written directly rather than through a setter, so it must stay visible to this
   * package; the static form lets callers inject a Navigator they already hold without any
   * provider.
   */
  public static void injectNavigator(AuthenticationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(AuthenticationFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}

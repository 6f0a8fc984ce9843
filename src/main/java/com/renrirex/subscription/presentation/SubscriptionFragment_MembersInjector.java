/*
 * Fills the navigator and mainNavigator fields of a SubscriptionFragment. create stores one
 * provider per field. injectMembers takes a value from each provider and hands it to the static
 * inject methods, which assign the field directly. Both fields must therefore be visible from this
 * package.
 */
package com.renrirex.subscription.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private SubscriptionFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // Navigator is set before MainNavigator, and each provider is asked again for every fragment
    // injected.
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static MembersInjector<SubscriptionFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new SubscriptionFragment_MembersInjector(navigatorProvider, mainNavigatorProvider);
  }

  // Because this method is static, a caller can set this one field without building an injector.
  public static void injectNavigator(SubscriptionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(SubscriptionFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}

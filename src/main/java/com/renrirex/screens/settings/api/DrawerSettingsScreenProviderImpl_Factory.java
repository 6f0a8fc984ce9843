/*
 * Builds DrawerSettingsScreenProviderImpl from five providers: two navigators, a mail sender, a
 * review-app helper and a my-account screen provider. Each get() resolves all five providers in
 * declaration order and forwards the results to newInstance(), which calls the constructor.
 * create() is the public way to build the factory.
 */
package com.renrirex.screens.settings.api;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.myaccount.api.MyAccountScreenProvider;
import com.renrirex.navigation.Navigator;
import com.renrirex.screens.reportissue.utilities.MailSender;
import com.renrirex.screens.reviewapp.utilities.ReviewApp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrawerSettingsScreenProviderImpl_Factory implements Factory<DrawerSettingsScreenProviderImpl> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MailSender> mailSenderProvider;

  private final Provider<ReviewApp> reviewAppProvider;

  /**
   * Unlike the other fields, this one is named after the type it provides rather than with a
   * Provider suffix.
   */
  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  private DrawerSettingsScreenProviderImpl_Factory(Provider<MainNavigator> mainNavigatorProvider,
      Provider<Navigator> navigatorProvider, Provider<MailSender> mailSenderProvider,
      Provider<ReviewApp> reviewAppProvider, Provider<MyAccountScreenProvider> myAccountScreenProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.mailSenderProvider = mailSenderProvider;
    this.reviewAppProvider = reviewAppProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
  }

  @Override
  public DrawerSettingsScreenProviderImpl get() {
    // All five providers are resolved on every call. Instances are shared only if the provider
    // bindings are scoped. The argument order must line up with the constructor's parameters.
    return newInstance(mainNavigatorProvider.get(), navigatorProvider.get(), mailSenderProvider.get(), reviewAppProvider.get(), myAccountScreenProvider.get());
  }

  public static DrawerSettingsScreenProviderImpl_Factory create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<Navigator> navigatorProvider,
      Provider<MailSender> mailSenderProvider, Provider<ReviewApp> reviewAppProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider) {
    return new DrawerSettingsScreenProviderImpl_Factory(mainNavigatorProvider, navigatorProvider, mailSenderProvider, reviewAppProvider, myAccountScreenProvider);
  }

  public static DrawerSettingsScreenProviderImpl newInstance(MainNavigator mainNavigator,
      Navigator navigator, MailSender mailSender, ReviewApp reviewApp,
      MyAccountScreenProvider myAccountScreenProvider) {
    // Direct construction path for callers that already hold all five dependencies.
    return new DrawerSettingsScreenProviderImpl(mainNavigator, navigator, mailSender, reviewApp, myAccountScreenProvider);
  }
}

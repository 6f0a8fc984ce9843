/*
 * Fills four fields of an existing SettingsFragment: mainNavigator, navigator, mailSender and
 * reviewApp. injectMembers() takes one value from each stored provider and writes it with a static
 * setter. The static setters can also be called on their own for a single field.
 */
package com.renrirex.screens.settings.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;
import com.renrirex.screens.reportissue.utilities.MailSender;
import com.renrirex.screens.reviewapp.utilities.ReviewApp;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MailSender> mailSenderProvider;

  private final Provider<ReviewApp> reviewAppProvider;

  private SettingsFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<Navigator> navigatorProvider, Provider<MailSender> mailSenderProvider,
      Provider<ReviewApp> reviewAppProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.mailSenderProvider = mailSenderProvider;
    this.reviewAppProvider = reviewAppProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set in a fixed order, but the setters are independent of each other, so the order
    // carries no dependency.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMailSender(instance, mailSenderProvider.get());
    injectReviewApp(instance, reviewAppProvider.get());
  }

  /**
   * Returns the injector through the MembersInjector interface, which hides the concrete class.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<Navigator> navigatorProvider,
      Provider<MailSender> mailSenderProvider, Provider<ReviewApp> reviewAppProvider) {
    return new SettingsFragment_MembersInjector(mainNavigatorProvider, navigatorProvider, mailSenderProvider, reviewAppProvider);
  }

  /**
   * The fragment field is written directly, so it must be accessible from this package.
   */
  public static void injectMainNavigator(SettingsFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectNavigator(SettingsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMailSender(SettingsFragment instance, MailSender mailSender) {
    instance.mailSender = mailSender;
  }

  public static void injectReviewApp(SettingsFragment instance, ReviewApp reviewApp) {
    instance.reviewApp = reviewApp;
  }
}

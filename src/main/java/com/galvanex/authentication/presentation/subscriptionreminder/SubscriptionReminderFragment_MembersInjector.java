/*
 * Fills the four injectable fields of a SubscriptionReminderFragment. injectMembers takes one
 * value from each stored provider and writes it through the matching static inject method, in the
 * order navigator, main navigator, analytics logger, onboarding preferences. The static inject
 * methods assign straight to the fragment's fields, so those fields must be reachable from this
 * package. Each inject method can also be called on its own to set a single field.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.navigation.Navigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SubscriptionReminderFragment_MembersInjector implements MembersInjector<SubscriptionReminderFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  /**
   * Private; create is the only way to build one, and it hands it back typed as a plain
   * MembersInjector.
   */
  private SubscriptionReminderFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
  }

  @Override
  public void injectMembers(SubscriptionReminderFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectOnboardingPreferences(instance, onboardingPreferencesProvider.get());
  }

  public static MembersInjector<SubscriptionReminderFragment> create(
      Provider<Navigator> navigatorProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    return new SubscriptionReminderFragment_MembersInjector(navigatorProvider, mainNavigatorProvider, analyticsLoggerProvider, onboardingPreferencesProvider);
  }

  /**
   * Plain assignment with no check, so a null argument leaves the field null.
   */
  public static void injectNavigator(SubscriptionReminderFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(SubscriptionReminderFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectAnalyticsLogger(SubscriptionReminderFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectOnboardingPreferences(SubscriptionReminderFragment instance,
      OnboardingPreferences onboardingPreferences) {
    instance.onboardingPreferences = onboardingPreferences;
  }
}

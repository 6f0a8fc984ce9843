/*
 * Fills OnboardingFragment's four injectable fields from providers. create wraps the providers in
 * a new injector. injectMembers then fetches one value from each provider and hands it to a static
 * setter that assigns the fragment field directly. Each static setter can also be called alone to
 * set a single field.
 */
package com.renrirex.onboarding.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.navigation.Navigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Private, so instances come only from create, typed as the MembersInjector interface.
   */
  private OnboardingFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Returns a fresh injector on each call, and no provider is resolved until injectMembers runs.
   */
  public static MembersInjector<OnboardingFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnboardingFragment_MembersInjector(navigatorProvider, mainNavigatorProvider, onboardingPreferencesProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Fields are set in this order, with one provider call each. If a provider throws, fields set
    // before it keep their new values and the later fields keep whatever they held.
    injectNavigator(instance, navigatorProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectOnboardingPreferences(instance, onboardingPreferencesProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be accessible from this package, and a null
   * argument is stored as is.
   */
  public static void injectNavigator(OnboardingFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMainNavigator(OnboardingFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectOnboardingPreferences(OnboardingFragment instance,
      OnboardingPreferences onboardingPreferences) {
    instance.onboardingPreferences = onboardingPreferences;
  }

  public static void injectAnalyticsLogger(OnboardingFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}

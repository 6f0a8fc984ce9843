/*
 * Builds CmpRequestAnsweredHandler instances for Dagger from four providers: a main navigator, a
 * coroutine scope, onboarding preferences and a set of conditional initializers. create wraps the
 * providers in a factory. get pulls one value from each provider at call time and hands them to
 * newInstance, which calls the handler constructor directly. Nothing is cached here, so each get
 * builds a new handler and queries every provider again. Whether those providers return shared
 * objects depends on their own bindings.
 */
package com.renrirex.onboarding.presentation.events.handlers;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.domain.initializer.SelriVikConditionalInitializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final class CmpRequestAnsweredHandler_Factory implements Factory<CmpRequestAnsweredHandler> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  /**
   * The provider yields the whole set at once, so the handler receives every bound initializer as
   * a single argument.
   */
  private final Provider<Set<SelriVikConditionalInitializer>> conditionalInitializersProvider;

  private CmpRequestAnsweredHandler_Factory(Provider<MainNavigator> mainNavigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<Set<SelriVikConditionalInitializer>> conditionalInitializersProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.conditionalInitializersProvider = conditionalInitializersProvider;
  }

  @Override
  public CmpRequestAnsweredHandler get() {
    // Java evaluates arguments left to right, so the navigator is fetched first and the
    // initializer set last.
    return newInstance(mainNavigatorProvider.get(), viewModelScopeProvider.get(), onboardingPreferencesProvider.get(), conditionalInitializersProvider.get());
  }

  public static CmpRequestAnsweredHandler_Factory create(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<Set<SelriVikConditionalInitializer>> conditionalInitializersProvider) {
    return new CmpRequestAnsweredHandler_Factory(mainNavigatorProvider, viewModelScopeProvider, onboardingPreferencesProvider, conditionalInitializersProvider);
  }

  public static CmpRequestAnsweredHandler newInstance(MainNavigator mainNavigator,
      CoroutineScope viewModelScope, OnboardingPreferences onboardingPreferences,
      Set<SelriVikConditionalInitializer> conditionalInitializers) {
    return new CmpRequestAnsweredHandler(mainNavigator, viewModelScope, onboardingPreferences, conditionalInitializers);
  }
}

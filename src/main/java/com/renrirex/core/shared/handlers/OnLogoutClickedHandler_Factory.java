/*
 * Builds OnLogoutClickedHandler from six dependencies, each reached through a Provider that is
 * passed to create(). The constructor is private, so create() is the only way to get a factory.
 * get() resolves every provider and passes the results to newInstance(), which calls the handler
 * constructor. newInstance() can also be called directly with ready objects, which skips the
 * providers.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.ManualLogoutUserUseCase;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLogoutClickedHandler_Factory implements Factory<OnLogoutClickedHandler> {
  private final Provider<ManualLogoutUserUseCase> logoutUserProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Stores the providers without resolving them, so nothing is built until get() runs. A null
   * provider is kept as it is and only fails when get() calls it.
   */
  private OnLogoutClickedHandler_Factory(Provider<ManualLogoutUserUseCase> logoutUserProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<MainNavigator> mainNavigatorProvider, Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.logoutUserProvider = logoutUserProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnLogoutClickedHandler get() {
    // The providers are queried left to right in constructor order, and every call returns a new
    // handler. Whether the six dependencies are shared between handlers depends on how each
    // provider is bound.
    return newInstance(logoutUserProvider.get(), analyticsLoggerProvider.get(), onboardingPreferencesProvider.get(), mainNavigatorProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static OnLogoutClickedHandler_Factory create(
      Provider<ManualLogoutUserUseCase> logoutUserProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<MainNavigator> mainNavigatorProvider, Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnLogoutClickedHandler_Factory(logoutUserProvider, analyticsLoggerProvider, onboardingPreferencesProvider, mainNavigatorProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * The argument order must match the handler constructor exactly. Changing it requires the same
   * change in the fields, the constructor, create() and get().
   */
  public static OnLogoutClickedHandler newInstance(ManualLogoutUserUseCase logoutUserProvider,
      AnalyticsLogger analyticsLoggerProvider, OnboardingPreferences onboardingPreferencesProvider,
      MainNavigator mainNavigatorProvider, AuthDataStore authDataStoreProvider, CoroutineScope viewModelScopeProvider) {
    return new OnLogoutClickedHandler(logoutUserProvider, analyticsLoggerProvider, onboardingPreferencesProvider, mainNavigatorProvider, authDataStoreProvider, viewModelScopeProvider);
  }
}

/*
 * Builds NewOnboardingFlowViewModel instances from ten dependency providers. create stores the
 * providers in a new factory. Each later get call asks every provider for a value, in the fixed
 * order of the constructor parameters, and passes the values to newInstance, which calls the view
 * model constructor directly. Every get call on one factory shares the same stored providers, so
 * whether two view models share a repository or navigator depends on how each provider is scoped,
 * not on this class. newInstance can also be called on its own with ready-made objects, which
 * skips the providers entirely.
 */
package com.renrirex.onboarding.presentation;

import com.renrirex.billing.BillingService;
import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.onboarding.OnboardingAuthBridge;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.domain.repositories.FavouritesRepository;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewOnboardingFlowViewModel_Factory implements Factory<NewOnboardingFlowViewModel> {
  /**
   * There is one provider per view model constructor argument, and the field order mirrors the
   * parameter order used by get and newInstance. Adding a dependency therefore means adding a
   * field, a parameter to both static methods, and the matching provider call in get at the same
   * position.
   */
  private final Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  /**
   * Private, so instances come only from create. It stores the providers and calls none of them,
   * so no dependency is resolved until get runs.
   */
  private NewOnboardingFlowViewModel_Factory(
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider) {
    this.onboardingAuthBridgeProvider = onboardingAuthBridgeProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
  }

  @Override
  public NewOnboardingFlowViewModel get() {
    // Providers are read left to right on every call. If one throws, the view model is never
    // built, and values already fetched from earlier providers are simply dropped.
    return newInstance(onboardingAuthBridgeProvider.get(), isPremiumUserProvider.get(), mainNavigatorProvider.get(), onboardingPreferencesProvider.get(), sectionsRepositoryProvider.get(), userRepositoryProvider.get(), favouritesRepositoryProvider.get(), syncFavoritePreferenceProvider.get(), billingServiceProvider.get(), getUserEmailUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call. The providers are not checked for null, so a null one
   * fails only when get reaches it.
   */
  public static NewOnboardingFlowViewModel_Factory create(
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider) {
    return new NewOnboardingFlowViewModel_Factory(onboardingAuthBridgeProvider, isPremiumUserProvider, mainNavigatorProvider, onboardingPreferencesProvider, sectionsRepositoryProvider, userRepositoryProvider, favouritesRepositoryProvider, syncFavoritePreferenceProvider, billingServiceProvider, getUserEmailUseCaseProvider);
  }

  /**
   * Takes already-resolved objects in the same order get passes them, so a view model can be built
   * without any providers.
   */
  public static NewOnboardingFlowViewModel newInstance(OnboardingAuthBridge onboardingAuthBridge,
      IsPremiumUserUseCase isPremiumUser, MainNavigator mainNavigator,
      OnboardingPreferences onboardingPreferences, SectionsRepository sectionsRepository,
      UserRepository userRepository, FavouritesRepository favouritesRepository,
      SyncFavoritePreferenceUseCase syncFavoritePreference, BillingService billingService,
      GetUserEmailUseCase getUserEmailUseCase) {
    return new NewOnboardingFlowViewModel(onboardingAuthBridge, isPremiumUser, mainNavigator, onboardingPreferences, sectionsRepository, userRepository, favouritesRepository, syncFavoritePreference, billingService, getUserEmailUseCase);
  }
}

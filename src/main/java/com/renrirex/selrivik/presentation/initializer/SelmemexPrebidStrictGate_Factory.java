/*
 * Builds a SelmemexPrebidStrictGate from five providers: a Context, onboarding preferences, a
 * logged-in observer, an email lookup, and a PrebidInitializer. The create method captures the
 * providers. Each get() pulls one value from each in constructor order and hands them to
 * newInstance. The gate is the only object in this package here that receives another initializer
 * as a dependency.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.ObserveIsUserLoggedInUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelmemexPrebidStrictGate_Factory implements Factory<SelmemexPrebidStrictGate> {
  /**
   * Although the field is named for the application, it is typed as a plain Context, so the gate
   * receives whatever Context the graph binds.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private final Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInUseCaseProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  /**
   * The gate's PrebidInitializer comes from its own provider. If that binding is unscoped, the
   * gate gets an instance separate from any PrebidInitializer injected elsewhere.
   */
  private final Provider<PrebidInitializer> prebidInitializerProvider;

  private SelmemexPrebidStrictGate_Factory(Provider<Context> applicationProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<PrebidInitializer> prebidInitializerProvider) {
    this.applicationProvider = applicationProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.observeIsUserLoggedInUseCaseProvider = observeIsUserLoggedInUseCaseProvider;
    this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
    this.prebidInitializerProvider = prebidInitializerProvider;
  }

  @Override
  public SelmemexPrebidStrictGate get() {
    // Providers are read left to right, so a failure while building the PrebidInitializer happens
    // after the other four values have already been fetched. A new gate results on each call.
    return newInstance(applicationProvider.get(), onboardingPreferencesProvider.get(), observeIsUserLoggedInUseCaseProvider.get(), getUserEmailUseCaseProvider.get(), prebidInitializerProvider.get());
  }

  public static SelmemexPrebidStrictGate_Factory create(Provider<Context> applicationProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<PrebidInitializer> prebidInitializerProvider) {
    // Each call to create returns a separate factory that holds these five providers.
    return new SelmemexPrebidStrictGate_Factory(applicationProvider, onboardingPreferencesProvider, observeIsUserLoggedInUseCaseProvider, getUserEmailUseCaseProvider, prebidInitializerProvider);
  }

  /**
   * Argument order must match the SelmemexPrebidStrictGate constructor.
   */
  public static SelmemexPrebidStrictGate newInstance(Context application,
      OnboardingPreferences onboardingPreferences,
      ObserveIsUserLoggedInUseCase observeIsUserLoggedInUseCase,
      GetUserEmailUseCase getUserEmailUseCase, PrebidInitializer prebidInitializer) {
    return new SelmemexPrebidStrictGate(application, onboardingPreferences, observeIsUserLoggedInUseCase, getUserEmailUseCase, prebidInitializer);
  }
}

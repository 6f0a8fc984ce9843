/*
 * Produces OnboardingUiComponentsStateHolderImpl for Dagger. The factory keeps a provider of the
 * OnboardingStateFactory interface, and on get it resolves that provider and calls newInstance,
 * which passes the result to the constructor.
 */
package com.renrirex.onboarding.presentation.state.ui;

import com.renrirex.onboarding.presentation.state.factory.OnboardingStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingUiComponentsStateHolderImpl_Factory implements Factory<OnboardingUiComponentsStateHolderImpl> {
  private final Provider<OnboardingStateFactory> factoryProvider;

  private OnboardingUiComponentsStateHolderImpl_Factory(
      Provider<OnboardingStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OnboardingUiComponentsStateHolderImpl get() {
    // The dependency is typed as the interface, so the holder receives whichever implementation is
    // bound.
    return newInstance(factoryProvider.get());
  }

  public static OnboardingUiComponentsStateHolderImpl_Factory create(
      Provider<OnboardingStateFactory> factoryProvider) {
    return new OnboardingUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static OnboardingUiComponentsStateHolderImpl newInstance(
      OnboardingStateFactory factory) {
    return new OnboardingUiComponentsStateHolderImpl(factory);
  }
}

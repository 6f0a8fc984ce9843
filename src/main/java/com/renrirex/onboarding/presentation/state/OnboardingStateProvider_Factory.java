/*
 * Supplies OnboardingStateProvider instances to Dagger. On each get it takes one
 * OnboardingUiComponentsStateHolder from its provider and passes it to the constructor through
 * newInstance.
 */
package com.renrirex.onboarding.presentation.state;

import com.renrirex.onboarding.presentation.state.ui.OnboardingUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingStateProvider_Factory implements Factory<OnboardingStateProvider> {
  private final Provider<OnboardingUiComponentsStateHolder> onboardingUiComponentsStateHolderProvider;

  private OnboardingStateProvider_Factory(
      Provider<OnboardingUiComponentsStateHolder> onboardingUiComponentsStateHolderProvider) {
    this.onboardingUiComponentsStateHolderProvider = onboardingUiComponentsStateHolderProvider;
  }

  @Override
  public OnboardingStateProvider get() {
    // The holder is fetched on every call, and the holder's own binding, not this factory, decides
    // whether successive providers share it.
    return newInstance(onboardingUiComponentsStateHolderProvider.get());
  }

  public static OnboardingStateProvider_Factory create(
      Provider<OnboardingUiComponentsStateHolder> onboardingUiComponentsStateHolderProvider) {
    // create only stores the provider, and nothing is resolved until get runs.
    return new OnboardingStateProvider_Factory(onboardingUiComponentsStateHolderProvider);
  }

  public static OnboardingStateProvider newInstance(
      OnboardingUiComponentsStateHolder onboardingUiComponentsStateHolder) {
    return new OnboardingStateProvider(onboardingUiComponentsStateHolder);
  }
}

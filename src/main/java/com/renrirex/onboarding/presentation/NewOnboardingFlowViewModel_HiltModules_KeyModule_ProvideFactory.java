/*
 * Supplies the KeyModule flag through one shared factory. create always returns the same instance,
 * which the holder class builds on first access. get and provide both forward to
 * KeyModule.provide, which returns true.
 */
package com.renrirex.onboarding.presentation;

import dagger.internal.Factory;

public final class NewOnboardingFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewOnboardingFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewOnboardingFlowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewOnboardingFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewOnboardingFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * A Dagger factory for OnboardingStateFactoryImpl, which has no dependencies, so one factory
 * instance is shared while each get still builds a new object.
 */
package com.renrirex.onboarding.presentation.state.factory;

import dagger.internal.Factory;

public final class OnboardingStateFactoryImpl_Factory implements Factory<OnboardingStateFactoryImpl> {
  @Override
  public OnboardingStateFactoryImpl get() {
    return newInstance();
  }

  public static OnboardingStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingStateFactoryImpl newInstance() {
    return new OnboardingStateFactoryImpl();
  }

  /**
   * The holder class defers creating the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final OnboardingStateFactoryImpl_Factory INSTANCE = new OnboardingStateFactoryImpl_Factory();
  }
}

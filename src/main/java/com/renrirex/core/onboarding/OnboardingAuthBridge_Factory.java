/*
 * Builds OnboardingAuthBridge objects. The one shared factory from create returns a new bridge,
 * with no constructor arguments, on every get.
 */
package com.renrirex.core.onboarding;

import dagger.internal.Factory;

public final class OnboardingAuthBridge_Factory implements Factory<OnboardingAuthBridge> {
  @Override
  public OnboardingAuthBridge get() {
    return newInstance();
  }

  public static OnboardingAuthBridge_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingAuthBridge newInstance() {
    return new OnboardingAuthBridge();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized.
     */
    static final OnboardingAuthBridge_Factory INSTANCE = new OnboardingAuthBridge_Factory();
  }
}

/*
 * Stores the given ResourceProvider in ReferCodeFragment's resProvider field, replacing any
 * earlier value without a check.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.utils.ResourceProvider;

/**
 * Sets the referral code fragment's injected field.
 */
public final class ReferCodeFragment_MembersInjector {
  public static void injectResourceProvider(ReferCodeFragment instance,
      ResourceProvider resourceProvider) {
    instance.resProvider = resourceProvider;
  }
}

/*
 * Builds ReviewApp through its no-argument constructor, so a new object comes back on every get().
 */
package com.renrirex.screens.reviewapp.utilities;

import dagger.internal.Factory;

public final class ReviewApp_Factory implements Factory<ReviewApp> {
  @Override
  public ReviewApp get() {
    return newInstance();
  }

  public static ReviewApp_Factory create() {
    // The factory itself has no state, so one lazily held instance is shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static ReviewApp newInstance() {
    return new ReviewApp();
  }

  private static final class InstanceHolder {
    static final ReviewApp_Factory INSTANCE = new ReviewApp_Factory();
  }
}

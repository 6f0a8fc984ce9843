/*
 * Builds DeeplinkNavigationTracker objects for Dagger. One shared factory returns a new tracker,
 * made with no arguments, from every get call.
 */
package com.renrirex.core.navigation;

import dagger.internal.Factory;

public final class DeeplinkNavigationTracker_Factory implements Factory<DeeplinkNavigationTracker> {
  @Override
  public DeeplinkNavigationTracker get() {
    return newInstance();
  }

  public static DeeplinkNavigationTracker_Factory create() {
    // Returns the one factory held by InstanceHolder, which is created when that holder class is
    // first initialized.
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkNavigationTracker newInstance() {
    return new DeeplinkNavigationTracker();
  }

  private static final class InstanceHolder {
    static final DeeplinkNavigationTracker_Factory INSTANCE = new DeeplinkNavigationTracker_Factory();
  }
}

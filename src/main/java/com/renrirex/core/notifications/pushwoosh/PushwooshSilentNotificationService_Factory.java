/*
 * Builds PushwooshSilentNotificationService objects. create always returns one shared factory, and
 * its get creates a new service with no arguments on each call.
 */
package com.renrirex.core.notifications.pushwoosh;

import dagger.internal.Factory;

public final class PushwooshSilentNotificationService_Factory implements Factory<PushwooshSilentNotificationService> {
  @Override
  public PushwooshSilentNotificationService get() {
    return newInstance();
  }

  public static PushwooshSilentNotificationService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get delegates here, so both paths construct the service the same way.
   */
  public static PushwooshSilentNotificationService newInstance() {
    return new PushwooshSilentNotificationService();
  }

  private static final class InstanceHolder {
    static final PushwooshSilentNotificationService_Factory INSTANCE = new PushwooshSilentNotificationService_Factory();
  }
}

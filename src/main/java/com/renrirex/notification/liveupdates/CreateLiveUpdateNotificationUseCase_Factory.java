/*
 * Supplies CreateLiveUpdateNotificationUseCase, which takes no dependencies, so the factory holds
 * no state and one instance is shared.
 */
package com.renrirex.notification.liveupdates;

import dagger.internal.Factory;

public final class CreateLiveUpdateNotificationUseCase_Factory implements Factory<CreateLiveUpdateNotificationUseCase> {
  @Override
  public CreateLiveUpdateNotificationUseCase get() {
    return newInstance();
  }

  public static CreateLiveUpdateNotificationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateLiveUpdateNotificationUseCase newInstance() {
    return new CreateLiveUpdateNotificationUseCase();
  }

  /**
   * The single factory is created when create() first touches this class, relying on JVM class
   * initialization to run that setup exactly once.
   */
  private static final class InstanceHolder {
    static final CreateLiveUpdateNotificationUseCase_Factory INSTANCE = new CreateLiveUpdateNotificationUseCase_Factory();
  }
}

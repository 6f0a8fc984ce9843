/*
 * Supplies CreateNotificationUseCase without any dependencies; get() builds a new use case on each
 * call, while create() returns the same factory held in InstanceHolder, set up on first access.
 */
package com.renrirex.notification.useCases;

import dagger.internal.Factory;

public final class CreateNotificationUseCase_Factory implements Factory<CreateNotificationUseCase> {
  @Override
  public CreateNotificationUseCase get() {
    return newInstance();
  }

  public static CreateNotificationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateNotificationUseCase newInstance() {
    return new CreateNotificationUseCase();
  }

  private static final class InstanceHolder {
    static final CreateNotificationUseCase_Factory INSTANCE = new CreateNotificationUseCase_Factory();
  }
}

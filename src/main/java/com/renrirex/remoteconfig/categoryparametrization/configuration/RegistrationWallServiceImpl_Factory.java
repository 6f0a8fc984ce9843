/*
 * Dagger factory for RegistrationWallServiceImpl, which has no dependencies. create always returns
 * the same factory object, while get builds a new service on each call.
 */
package com.renrirex.remoteconfig.categoryparametrization.configuration;

import dagger.internal.Factory;

public final class RegistrationWallServiceImpl_Factory implements Factory<RegistrationWallServiceImpl> {
  @Override
  public RegistrationWallServiceImpl get() {
    return newInstance();
  }

  /**
   * Hands back the shared instance and never allocates another factory.
   */
  public static RegistrationWallServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationWallServiceImpl newInstance() {
    return new RegistrationWallServiceImpl();
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class. The factory holds no
   * state, so one copy is enough.
   */
  private static final class InstanceHolder {
    static final RegistrationWallServiceImpl_Factory INSTANCE = new RegistrationWallServiceImpl_Factory();
  }
}

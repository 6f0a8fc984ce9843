/*
 * Supplies AuthenticationStateFactoryImpl, which takes no dependencies; create always returns the
 * one shared factory, while each get builds a fresh AuthenticationStateFactoryImpl.
 */
package com.galvanex.authentication.presentation.state.factory;

import dagger.internal.Factory;

public final class AuthenticationStateFactoryImpl_Factory implements Factory<AuthenticationStateFactoryImpl> {
  @Override
  public AuthenticationStateFactoryImpl get() {
    return newInstance();
  }

  public static AuthenticationStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticationStateFactoryImpl newInstance() {
    return new AuthenticationStateFactoryImpl();
  }

  /**
   * The shared instance lives in a nested holder class, so it is created only when create first
   * reads it.
   */
  private static final class InstanceHolder {
    static final AuthenticationStateFactoryImpl_Factory INSTANCE = new AuthenticationStateFactoryImpl_Factory();
  }
}

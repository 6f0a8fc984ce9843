/*
 * Dagger factory for ConnectivityServiceImpl, which takes no dependencies. One shared factory
 * object serves every create call, while each get builds a new service.
 */
package com.renrirex.connectivity.services;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityServiceImpl_Factory implements Factory<ConnectivityServiceImpl> {
  @Override
  public ConnectivityServiceImpl get() {
    return newInstance();
  }

  public static ConnectivityServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityServiceImpl newInstance() {
    return new ConnectivityServiceImpl();
  }

  // The nested holder creates INSTANCE only when create first reads it. JVM class initialization
  // runs once, so concurrent first calls still get the same factory.
  private static final class InstanceHolder {
    static final ConnectivityServiceImpl_Factory INSTANCE = new ConnectivityServiceImpl_Factory();
  }
}

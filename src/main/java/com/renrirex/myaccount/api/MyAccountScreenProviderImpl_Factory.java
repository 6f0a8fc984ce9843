/*
 * Supplies MyAccountScreenProviderImpl objects to Dagger. The implementation has no dependencies,
 * so create returns one shared factory held by InstanceHolder, while get still builds a new
 * implementation on each call.
 */
package com.renrirex.myaccount.api;

import dagger.internal.Factory;

public final class MyAccountScreenProviderImpl_Factory implements Factory<MyAccountScreenProviderImpl> {
  @Override
  public MyAccountScreenProviderImpl get() {
    return newInstance();
  }

  public static MyAccountScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyAccountScreenProviderImpl newInstance() {
    return new MyAccountScreenProviderImpl();
  }

  private static final class InstanceHolder {
    private static final MyAccountScreenProviderImpl_Factory INSTANCE = new MyAccountScreenProviderImpl_Factory();
  }
}

/*
 * Supplies GoogleAuthClientImpl objects, which need no dependencies. create returns one shared
 * factory from a holder class that is loaded on first use, and each get builds a new client.
 */
package com.galvanex.authentication.infrastructure.google;

import dagger.internal.Factory;

public final class GoogleAuthClientImpl_Factory implements Factory<GoogleAuthClientImpl> {
  @Override
  public GoogleAuthClientImpl get() {
    return newInstance();
  }

  public static GoogleAuthClientImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleAuthClientImpl newInstance() {
    return new GoogleAuthClientImpl();
  }

  private static final class InstanceHolder {
    static final GoogleAuthClientImpl_Factory INSTANCE = new GoogleAuthClientImpl_Factory();
  }
}

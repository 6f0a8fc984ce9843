/*
 * Supplies ShowsScreenProviderImpl, which takes no dependencies. Because the factory therefore has
 * no state, one shared instance serves all callers.
 */
package com.renrirex.shows.shows.api;

import dagger.internal.Factory;

public final class ShowsScreenProviderImpl_Factory implements Factory<ShowsScreenProviderImpl> {
  @Override
  public ShowsScreenProviderImpl get() {
    return newInstance();
  }

  public static ShowsScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowsScreenProviderImpl newInstance() {
    return new ShowsScreenProviderImpl();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads INSTANCE,
   * relying on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final ShowsScreenProviderImpl_Factory INSTANCE = new ShowsScreenProviderImpl_Factory();
  }
}

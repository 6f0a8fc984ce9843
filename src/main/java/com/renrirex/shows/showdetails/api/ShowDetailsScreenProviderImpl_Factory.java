/*
 * Supplies ShowDetailsScreenProviderImpl instances to Dagger. The class takes no dependencies, so
 * one shared factory object serves every request, and each get call builds a fresh instance.
 */
package com.renrirex.shows.showdetails.api;

import dagger.internal.Factory;

public final class ShowDetailsScreenProviderImpl_Factory implements Factory<ShowDetailsScreenProviderImpl> {
  @Override
  public ShowDetailsScreenProviderImpl get() {
    return newInstance();
  }

  public static ShowDetailsScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowDetailsScreenProviderImpl newInstance() {
    return new ShowDetailsScreenProviderImpl();
  }

  /**
   * The holder class delays creating the shared factory until create first reads INSTANCE, because
   * class initialization runs only once.
   */
  private static final class InstanceHolder {
    static final ShowDetailsScreenProviderImpl_Factory INSTANCE = new ShowDetailsScreenProviderImpl_Factory();
  }
}

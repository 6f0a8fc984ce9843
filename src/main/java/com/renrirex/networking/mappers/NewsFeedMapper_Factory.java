/*
 * Supplies NewsFeedMapper objects for Dagger; the shared factory from create() holds no state, and
 * get() constructs a new argument-free mapper on every call.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class NewsFeedMapper_Factory implements Factory<NewsFeedMapper> {

  @Override
  public NewsFeedMapper get() {
    return newInstance();
  }

  public static NewsFeedMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsFeedMapper newInstance() {
    return new NewsFeedMapper();
  }

  private static final class InstanceHolder {

    static final NewsFeedMapper_Factory INSTANCE = new NewsFeedMapper_Factory();
  }
}

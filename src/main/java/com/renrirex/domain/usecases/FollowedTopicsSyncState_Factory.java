/*
 * Supplies FollowedTopicsSyncState objects through Dagger's Factory interface, building a new one
 * on each get() call.
 */
package com.renrirex.domain.usecases;

import dagger.internal.Factory;

public final class FollowedTopicsSyncState_Factory implements Factory<FollowedTopicsSyncState> {
  @Override
  public FollowedTopicsSyncState get() {
    return newInstance();
  }

  /**
   * Returns the same shared factory every time; it holds no state, so one copy serves all callers.
   */
  public static FollowedTopicsSyncState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowedTopicsSyncState newInstance() {
    return new FollowedTopicsSyncState();
  }

  private static final class InstanceHolder {
    static final FollowedTopicsSyncState_Factory INSTANCE = new FollowedTopicsSyncState_Factory();
  }
}

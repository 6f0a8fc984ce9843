/*
 * Builds UserCacheServiceImpl objects for Dagger with no inputs. The create method returns the
 * single factory kept in the holder class. Each get or newInstance call returns a brand new
 * service.
 */
package com.renrirex.cache;

import dagger.internal.Factory;

public final class UserCacheServiceImpl_Factory implements Factory<UserCacheServiceImpl> {
  @Override
  public UserCacheServiceImpl get() {
    return newInstance();
  }

  public static UserCacheServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCacheServiceImpl newInstance() {
    return new UserCacheServiceImpl();
  }

  private static final class InstanceHolder {
    static final UserCacheServiceImpl_Factory INSTANCE = new UserCacheServiceImpl_Factory();
  }
}

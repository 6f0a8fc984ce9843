/*
 * Dagger factory for ShowsFilter, which needs no dependencies. One shared factory instance from
 * InstanceHolder serves every create call, while each get still returns a new ShowsFilter.
 */
package com.renrirex.watch.presentation.screens.schedule.state.filter;

import dagger.internal.Factory;

public final class ShowsFilter_Factory implements Factory<ShowsFilter> {
  @Override
  public ShowsFilter get() {
    return newInstance();
  }

  public static ShowsFilter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowsFilter newInstance() {
    return new ShowsFilter();
  }

  private static final class InstanceHolder {
    static final ShowsFilter_Factory INSTANCE = new ShowsFilter_Factory();
  }
}

/*
 * Supplies GetQueryUrlUseCase objects through Dagger's Factory interface; the use case needs no
 * inputs, so get() just builds a fresh one.
 */
package com.renrirex.domain.usecases;

import dagger.internal.Factory;

public final class GetQueryUrlUseCase_Factory implements Factory<GetQueryUrlUseCase> {
  @Override
  public GetQueryUrlUseCase get() {
    return newInstance();
  }

  /**
   * Shares one stateless factory across all callers.
   */
  public static GetQueryUrlUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetQueryUrlUseCase newInstance() {
    return new GetQueryUrlUseCase();
  }

  private static final class InstanceHolder {
    static final GetQueryUrlUseCase_Factory INSTANCE = new GetQueryUrlUseCase_Factory();
  }
}

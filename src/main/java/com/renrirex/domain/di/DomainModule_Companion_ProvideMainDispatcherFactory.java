/*
 * Gives Dagger the main coroutine dispatcher: get forwards to provideMainDispatcher, which takes
 * the value from DomainModule's companion and checks it before returning.
 */
package com.renrirex.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_Companion_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static DomainModule_Companion_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    // checkNotNullFromProvides throws if the companion method returns null, so consumers never
    // receive a null main dispatcher.
    return Preconditions.checkNotNullFromProvides(DomainModule.Companion.provideMainDispatcher());
  }

  private static final class InstanceHolder {
    static final DomainModule_Companion_ProvideMainDispatcherFactory INSTANCE = new DomainModule_Companion_ProvideMainDispatcherFactory();
  }
}

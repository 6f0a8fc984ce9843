/*
 * Supplies the default coroutine dispatcher to Dagger by calling provideDefaultDispatcher on
 * DomainModule's companion object. The factory itself is a single shared instance that create
 * returns from a lazily loaded holder.
 */
package com.renrirex.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_Companion_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static DomainModule_Companion_ProvideDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    // checkNotNullFromProvides turns a null from the module method into an exception, so a null
    // dispatcher is never injected.
    return Preconditions.checkNotNullFromProvides(DomainModule.Companion.provideDefaultDispatcher());
  }

  private static final class InstanceHolder {
    static final DomainModule_Companion_ProvideDefaultDispatcherFactory INSTANCE = new DomainModule_Companion_ProvideDefaultDispatcherFactory();
  }
}

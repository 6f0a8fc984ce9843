/*
 * Dagger factory for the CoroutineScope bound by ViewModelScopeModule. Each get reads a dispatcher
 * from the stored provider and forwards it to the companion's bindViewModelScope. That method's
 * result is then null-checked before being returned. Nothing is cached, so each get asks the
 * module for a scope again.
 */
package com.renrirex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelScopeModule_Companion_BindViewModelScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private ViewModelScopeModule_Companion_BindViewModelScopeFactory(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return bindViewModelScope(dispatcherProvider.get());
  }

  public static ViewModelScopeModule_Companion_BindViewModelScopeFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ViewModelScopeModule_Companion_BindViewModelScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope bindViewModelScope(CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null scope.
    return Preconditions.checkNotNullFromProvides(ViewModelScopeModule.Companion.bindViewModelScope(dispatcher));
  }
}

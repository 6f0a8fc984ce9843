/*
 * Gives Dagger a singleton factory whose get() always returns true by delegating to
 * KeyModule.provide().
 */
package com.renrirex.article.presentation.screens.presenter.presentation;

import dagger.internal.Factory;

public final class PresenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PresenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create() call returns the same instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating keeps the value defined in one place, the module method.
    return PresenterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PresenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PresenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

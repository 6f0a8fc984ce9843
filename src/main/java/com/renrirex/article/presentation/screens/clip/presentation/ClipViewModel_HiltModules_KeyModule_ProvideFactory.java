/*
 * get() boxes the result of KeyModule.provide(), which is true, to fit Factory<Boolean>; one
 * lazily created factory instance serves every create() call.
 */
package com.renrirex.article.presentation.screens.clip.presentation;

import dagger.internal.Factory;

public final class ClipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ClipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

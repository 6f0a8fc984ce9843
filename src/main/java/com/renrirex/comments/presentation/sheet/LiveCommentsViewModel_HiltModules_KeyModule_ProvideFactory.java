/*
 * A Dagger factory for the Boolean map entry of KeyModule. get delegates to provide, which returns
 * the value of KeyModule.provide(), that is true. create always returns one shared instance, built
 * when InstanceHolder is first loaded.
 */
package com.renrirex.comments.presentation.sheet;

import dagger.internal.Factory;

public final class LiveCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveCommentsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LiveCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveCommentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

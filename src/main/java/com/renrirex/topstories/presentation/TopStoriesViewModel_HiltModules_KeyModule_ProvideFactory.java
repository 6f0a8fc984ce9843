/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance from
 * a nested holder, and get boxes the constant true.
 */
package com.renrirex.topstories.presentation;

import dagger.internal.Factory;

public final class TopStoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TopStoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TopStoriesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first call to create, so the instance is built lazily.
   */
  private static final class InstanceHolder {
    static final TopStoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopStoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies KeyModule's true marker as a Dagger factory. create returns one shared instance, which
 * the holder class builds on first use. get() boxes the result of provide(), and provide()
 * forwards to the module's static method.
 */
package com.galvanex.authentication.presentation;

import dagger.internal.Factory;

public final class AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: the JVM initializes INSTANCE exactly once, in a thread-safe way, the first
   * time create() touches this class.
   */
  private static final class InstanceHolder {
    static final AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Builds AuthorStateFactoryImpl for Dagger; it has no dependencies, so one shared factory returns
 * a new instance on each get().
 */
package com.renrirex.article.presentation.screens.author.presentation.state.factory;

import dagger.internal.Factory;

public final class AuthorStateFactoryImpl_Factory implements Factory<AuthorStateFactoryImpl> {
  @Override
  public AuthorStateFactoryImpl get() {
    return newInstance();
  }

  public static AuthorStateFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthorStateFactoryImpl newInstance() {
    return new AuthorStateFactoryImpl();
  }

  /**
   * JVM class initialization makes INSTANCE lazy and creates it once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final AuthorStateFactoryImpl_Factory INSTANCE = new AuthorStateFactoryImpl_Factory();
  }
}

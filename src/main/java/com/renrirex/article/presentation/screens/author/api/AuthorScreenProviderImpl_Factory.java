/*
 * Supplies AuthorScreenProviderImpl objects, which need no dependencies, so a single factory
 * instance is shared instead of one being created per request.
 */
package com.renrirex.article.presentation.screens.author.api;

import dagger.internal.Factory;

public final class AuthorScreenProviderImpl_Factory implements Factory<AuthorScreenProviderImpl> {
  @Override
  public AuthorScreenProviderImpl get() {
    return newInstance();
  }

  public static AuthorScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthorScreenProviderImpl newInstance() {
    return new AuthorScreenProviderImpl();
  }

  /**
   * The JVM initializes this holder class, and with it INSTANCE, once, on the first call to
   * create.
   */
  private static final class InstanceHolder {
    static final AuthorScreenProviderImpl_Factory INSTANCE = new AuthorScreenProviderImpl_Factory();
  }
}

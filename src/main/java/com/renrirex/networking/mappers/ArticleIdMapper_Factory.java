/*
 * Supplies ArticleIdMapper objects for Dagger: create() returns one lazily built shared factory,
 * and each get() call constructs a fresh mapper with no arguments.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class ArticleIdMapper_Factory implements Factory<ArticleIdMapper> {

  @Override
  public ArticleIdMapper get() {
    return newInstance();
  }

  public static ArticleIdMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleIdMapper newInstance() {
    return new ArticleIdMapper();
  }

  private static final class InstanceHolder {

    static final ArticleIdMapper_Factory INSTANCE = new ArticleIdMapper_Factory();
  }
}

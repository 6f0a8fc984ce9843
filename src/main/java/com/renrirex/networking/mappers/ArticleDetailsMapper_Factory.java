/*
 * Builds ArticleDetailsMapper objects for Dagger; since the mapper needs no dependencies, create()
 * hands out one shared factory while get() still returns a new mapper on each call.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class ArticleDetailsMapper_Factory implements Factory<ArticleDetailsMapper> {

  @Override
  public ArticleDetailsMapper get() {
    return newInstance();
  }

  public static ArticleDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleDetailsMapper newInstance() {
    return new ArticleDetailsMapper();
  }

  private static final class InstanceHolder {

    /**
     * The JVM creates this once, the first time InstanceHolder is touched, which is the first
     * create() call.
     */
    static final ArticleDetailsMapper_Factory INSTANCE = new ArticleDetailsMapper_Factory();
  }
}

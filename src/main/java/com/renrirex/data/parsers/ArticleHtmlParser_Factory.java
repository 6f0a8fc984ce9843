/*
 * Supplies ArticleHtmlParser objects, which need no dependencies, through a single shared factory;
 * every get() returns a newly constructed parser.
 */
package com.renrirex.data.parsers;

import dagger.internal.Factory;

public final class ArticleHtmlParser_Factory implements Factory<ArticleHtmlParser> {
  @Override
  public ArticleHtmlParser get() {
    return newInstance();
  }

  public static ArticleHtmlParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleHtmlParser newInstance() {
    return new ArticleHtmlParser();
  }

  /**
   * Loaded on first access from create(), after which the same factory is returned.
   */
  private static final class InstanceHolder {
    static final ArticleHtmlParser_Factory INSTANCE = new ArticleHtmlParser_Factory();
  }
}

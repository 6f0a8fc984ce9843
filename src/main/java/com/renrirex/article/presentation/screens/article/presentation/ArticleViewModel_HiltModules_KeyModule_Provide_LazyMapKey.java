/*
 * Holds the class name that keys ArticleViewModel's KeyModule entry, matching the binds key.
 */
package com.renrirex.article.presentation.screens.article.presentation;

public final class ArticleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArticleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.article.presentation.ArticleViewModel";
}

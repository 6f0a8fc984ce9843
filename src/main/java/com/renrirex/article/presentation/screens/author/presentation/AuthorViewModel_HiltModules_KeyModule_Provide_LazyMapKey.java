/*
 * Records AuthorViewModel's fully qualified name as a string map key for KeyModule, plus a field
 * typed with that class.
 */
package com.renrirex.article.presentation.screens.author.presentation;

public final class AuthorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.author.presentation.AuthorViewModel";

  static AuthorViewModel keepFieldType;
}

/*
 * Stores LiveCommentsViewModel's fully qualified name as the string key for the KeyModule map
 * entry.
 */
package com.renrirex.comments.presentation.sheet;

public final class LiveCommentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.comments.presentation.sheet.LiveCommentsViewModel";

  static LiveCommentsViewModel keepFieldType;
}

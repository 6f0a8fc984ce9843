/*
 * Holds LiveCommentsViewModel's fully qualified name, the string key for the Binds map entry.
 */
package com.renrirex.comments.presentation.sheet;

public final class LiveCommentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.comments.presentation.sheet.LiveCommentsViewModel";

  static LiveCommentsViewModel keepFieldType;
}

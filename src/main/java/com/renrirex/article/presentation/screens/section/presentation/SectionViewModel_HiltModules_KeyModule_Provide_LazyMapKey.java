/*
 * Pairs the SectionViewModel type with its qualified name string, the key for the KeyModule map
 * entry.
 */
package com.renrirex.article.presentation.screens.section.presentation;

public final class SectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.section.presentation.SectionViewModel";
}

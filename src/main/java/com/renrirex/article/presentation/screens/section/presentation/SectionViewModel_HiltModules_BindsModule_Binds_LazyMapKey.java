/*
 * Pairs the SectionViewModel type with its qualified name string, the key used by the lazy
 * class-keyed binding.
 */
package com.renrirex.article.presentation.screens.section.presentation;

public final class SectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.section.presentation.SectionViewModel";
}

/*
 * Holds the lazy map key name for the BindsModule binding, and the typed field keeps
 * PuzzlesViewModel referenced.
 */
package com.renrirex.myGBN.screens.puzzles;

public final class PuzzlesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.puzzles.PuzzlesViewModel";

  static PuzzlesViewModel keepFieldType;
}

/*
 * Holds the same key name and typed reference as the BindsModule key class, but for the KeyModule
 * entry.
 */
package com.renrirex.myGBN.screens.puzzles;

public final class PuzzlesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.puzzles.PuzzlesViewModel";

  static PuzzlesViewModel keepFieldType;
}

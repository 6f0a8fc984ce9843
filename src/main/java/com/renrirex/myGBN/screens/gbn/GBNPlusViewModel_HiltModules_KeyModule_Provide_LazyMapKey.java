/*
 * Holds the same class-name key as BindsModule's, here for KeyModule's lazy map entry, plus a
 * typed reference field.
 */
package com.renrirex.myGBN.screens.gbn;

public final class GBNPlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.gbn.GBNPlusViewModel";

  static GBNPlusViewModel keepFieldType;
}

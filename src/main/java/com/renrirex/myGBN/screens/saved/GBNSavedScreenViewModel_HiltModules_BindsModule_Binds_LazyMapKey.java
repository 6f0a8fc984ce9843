/*
 * Holds the lazy map key name for the BindsModule binding, and the typed field keeps
 * GBNSavedScreenViewModel referenced.
 */
package com.renrirex.myGBN.screens.saved;

public final class GBNSavedScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.saved.GBNSavedScreenViewModel";

  static GBNSavedScreenViewModel keepFieldType;
}

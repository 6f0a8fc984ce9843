/*
 * Names the class string used as BindsModule's lazy map key, and keepFieldType holds a
 * GBNPlusViewModel type reference.
 */
package com.renrirex.myGBN.screens.gbn;

public final class GBNPlusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.gbn.GBNPlusViewModel";

  static GBNPlusViewModel keepFieldType;
}

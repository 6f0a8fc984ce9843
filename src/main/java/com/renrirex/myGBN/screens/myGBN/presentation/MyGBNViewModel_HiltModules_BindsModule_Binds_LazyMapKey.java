/*
 * Records, as a string, the class name used as BindsModule's lazy map key.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

public final class MyGBNViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyGBNViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.myGBN.presentation.MyGBNViewModel";
}

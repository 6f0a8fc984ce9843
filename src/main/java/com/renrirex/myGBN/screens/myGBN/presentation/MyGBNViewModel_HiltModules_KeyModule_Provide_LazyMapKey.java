/*
 * Records, as a string, the class name used as KeyModule's lazy map key.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

public final class MyGBNViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyGBNViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.myGBN.presentation.MyGBNViewModel";
}

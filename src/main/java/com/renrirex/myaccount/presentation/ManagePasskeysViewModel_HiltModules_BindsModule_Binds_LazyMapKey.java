/*
 * Records ManagePasskeysViewModel's class name as the string form of the BindsModule.binds map
 * key.
 */
package com.renrirex.myaccount.presentation;

public final class ManagePasskeysViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ManagePasskeysViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.renrirex.myaccount.presentation.ManagePasskeysViewModel";
}

/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule map
 * entry, next to a field typed to that class.
 */
package com.renrirex.myGBN.screens.myfeed;

public final class GBNMyFeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GBNMyFeedViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.myfeed.GBNMyFeedViewModel";
}

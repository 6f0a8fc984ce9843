/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule map
 * entry, plus a static field of the view model type.
 */
package com.renrirex.myGBN.screens.editMyFeed;

public final class GBNEditMyFeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.editMyFeed.GBNEditMyFeedViewModel";

  static GBNEditMyFeedViewModel keepFieldType;
}

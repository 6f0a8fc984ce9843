/*
 * Names the key of the KeyModule map entry by the view model's fully qualified class name string.
 */
package com.renrirex.myGBN.screens.editMyFeed;

public final class GBNEditMyFeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.editMyFeed.GBNEditMyFeedViewModel";

  static GBNEditMyFeedViewModel keepFieldType;
}

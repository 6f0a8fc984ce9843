/*
 * Holds the same class-name string as the key for the KeyModule map entry, matching the
 * BindsModule key holder.
 */
package com.renrirex.myGBN.screens.myfeed;

public final class GBNMyFeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GBNMyFeedViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.myGBN.screens.myfeed.GBNMyFeedViewModel";
}

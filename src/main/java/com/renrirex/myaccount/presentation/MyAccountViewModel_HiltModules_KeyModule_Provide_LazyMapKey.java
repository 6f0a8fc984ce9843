package com.renrirex.myaccount.presentation;

/**
 * The lazy class MapKeys for {@link com.renrirex.myaccount.presentation.MyAccountViewModel}.
 */
public final class MyAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This string is the entry's key, so it must stay equal to MyAccountViewModel's fully qualified
   * name.
   */
  public static String lazyClassKeyName = "com.renrirex.myaccount.presentation.MyAccountViewModel";

  static MyAccountViewModel keepFieldType;
}

package com.renrirex.myaccount.presentation;

/**
 * The lazy class MapKeys for {@link com.renrirex.myaccount.presentation.MyAccountViewModel}.
 */
public final class MyAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The map entry is keyed by this string, so it must track any rename or move of
   * MyAccountViewModel.
   */
  public static String lazyClassKeyName = "com.renrirex.myaccount.presentation.MyAccountViewModel";

  static MyAccountViewModel keepFieldType;
}

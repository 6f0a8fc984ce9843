/*
 * Holds PresenterViewModel's fully qualified name as a lazy map key and keeps a field typed as
 * that class.
 */
package com.renrirex.article.presentation.screens.presenter.presentation;

public final class PresenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.presenter.presentation.PresenterViewModel";

  static PresenterViewModel keepFieldType;
}

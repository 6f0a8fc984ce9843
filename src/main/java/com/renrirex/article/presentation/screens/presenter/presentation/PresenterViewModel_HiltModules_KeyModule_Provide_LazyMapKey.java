/*
 * Mirrors the BindsModule key holder: the same class name string and a field typed as
 * PresenterViewModel.
 */
package com.renrirex.article.presentation.screens.presenter.presentation;

public final class PresenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.presenter.presentation.PresenterViewModel";

  static PresenterViewModel keepFieldType;
}

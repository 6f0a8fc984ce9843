/*
 * Declares the one method that injects dependencies into a UiCatalogActivity.
 */
package com.renrirex.uicatalog.presentation;

public interface UiCatalogActivity_GeneratedInjector {
  void injectUiCatalogActivity(UiCatalogActivity uiCatalogActivity);
}

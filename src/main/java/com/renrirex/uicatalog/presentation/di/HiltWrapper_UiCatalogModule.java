/*
 * Dagger module that adds no bindings and only includes UiCatalogModule.
 */
package com.renrirex.uicatalog.presentation.di;

import dagger.Module;

@Module(
    includes = UiCatalogModule.class
)
public final class HiltWrapper_UiCatalogModule {
}

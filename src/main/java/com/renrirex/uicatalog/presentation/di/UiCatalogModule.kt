/*
 * Lets code asking for UiCatalogNavigator receive UiCatalogNavigatorImpl, which Hilt builds
 * through its injectable constructor.
 */
package com.renrirex.uicatalog.presentation.di

import com.renrirex.navigation.UiCatalogNavigator
import com.renrirex.uicatalog.presentation.navigation.UiCatalogNavigatorImpl

import dagger.Binds
import dagger.Module

@Module
interface UiCatalogModule {
    @Binds
    fun bindUiCatalogNavigator(navigator: UiCatalogNavigatorImpl): UiCatalogNavigator
}

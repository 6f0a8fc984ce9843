/*
 * Single-method contract whose callers ask for navigation to the UI catalog.
 */
package com.renrirex.navigation

interface UiCatalogNavigator {
    fun navigateToUiCatalog()
}

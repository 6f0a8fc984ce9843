/*
 * Exposes the menu feature's SearchScreen composable through the core SearchScreenProvider
 * interface, forwarding the initial query unchanged.
 */
package com.renrirex.menu.presentation.api

import androidx.compose.runtime.Composable
import com.renrirex.core.navigation.SearchScreenProvider
import javax.inject.Inject

internal class SearchScreenProviderImpl @Inject constructor() : SearchScreenProvider {

    @Composable
    override fun SearchScreen(initialQuery: String) {
        com.renrirex.menu.presentation.SearchScreen(initialQuery)
    }
}

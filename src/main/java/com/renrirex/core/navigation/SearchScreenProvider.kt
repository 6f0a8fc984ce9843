/*
 * Lets the search UI be supplied from elsewhere as one composable that takes the initial query.
 */
package com.renrirex.core.navigation

import androidx.compose.runtime.Composable

interface SearchScreenProvider {

    @Composable
    fun SearchScreen(query: String)
}

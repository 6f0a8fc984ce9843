/*
 * Implements the ShowsScreenProvider API by delegating straight to the internal ShowsScreenImpl
 * composable and passing the click callback through unchanged.
 */
package com.renrirex.shows.shows.api

import androidx.compose.runtime.Composable
import com.renrirex.api.ShowsScreenProvider
import com.renrirex.shows.shows.presentation.ShowsScreenImpl
import javax.inject.Inject

internal class ShowsScreenProviderImpl @Inject constructor() : ShowsScreenProvider {
    @Composable
    override fun ShowsScreen(onShowClick: (Long) -> Unit) {
        ShowsScreenImpl(onShowClick)
    }
}

/*
 * Dagger can build this provider with no arguments, and its composable passes the show and episode
 * ids unchanged to ShowDetailsScreenImpl.
 */
package com.renrirex.shows.showdetails.api

import androidx.compose.runtime.Composable
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.shows.showdetails.presentation.ShowDetailsScreenImpl
import javax.inject.Inject

class ShowDetailsScreenProviderImpl @Inject constructor() : ShowDetailsScreenProvider {
    @Composable override fun ShowDetailsScreen(showId: Long, episodeId: Long) =
        ShowDetailsScreenImpl(showId = showId, episodeId = episodeId)
}

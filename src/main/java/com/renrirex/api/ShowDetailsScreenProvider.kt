/*
 * Contract for a composable that renders one show's details screen.
 */
package com.renrirex.api

import androidx.compose.runtime.Composable

interface ShowDetailsScreenProvider {
    @Composable
    fun ShowDetailsScreen(
        showId: Long,
        episodeId: Long,
    )
}

/*
 * Contract for a shows screen that reports clicked show IDs.
 */
package com.renrirex.api

import androidx.compose.runtime.Composable

interface ShowsScreenProvider {
    @Composable
    fun ShowsScreen(onShowClick: (Long) -> Unit)
}

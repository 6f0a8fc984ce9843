/*
 * Contract for a composable that renders the presenters screen.
 */
package com.renrirex.api

import androidx.compose.runtime.Composable

interface PresentersScreenProvider {
    @Composable
    fun PresentersScreen()
}

package com.renrirex.watch.presentation.screens.shorts.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.renrirex.domain.models.Watch
import com.renrirex.uicomponents.SelriVikSectionTitle

/**
 * The Watch tab's Shorts page: its title, at the reader's text size (the page's view model reads it
 * from the settings).
 */
@Composable
fun ShortsScreen() {
    val viewModel = hiltViewModel<ShortsViewModel>()
    SelriVikSectionTitle.Simple(title = Watch.Shorts.name, textSizeFactor = viewModel.textSizeFactor)
}

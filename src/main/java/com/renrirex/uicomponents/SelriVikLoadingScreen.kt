/*
 * Fills the available space with a box and centres one progress indicator in the secondary blue.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors

/**
 * A spinner over the whole screen while content loads.
 */
@Composable
fun SelriVikLoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxSize is added after whatever size rules it
    // already carries.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = SelriVikColors.SecondaryBlue)
    }
}

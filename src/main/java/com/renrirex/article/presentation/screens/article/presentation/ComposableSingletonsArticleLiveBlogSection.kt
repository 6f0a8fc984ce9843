/*
 * Stores the divider content of a lazy list as a composable lambda: padding is applied after the
 * background, so the background colour also fills the gap around the medium-thickness mid-grey
 * line.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

/**
 * The lambda is a property of an object, so it is created once, and every use of
 * liveBlogDividerItem receives the same instance.
 */
internal object ComposableSingletonsArticleLiveBlogSection {
    // Divider item of the live-blog list, drawn over the page background
    val liveBlogDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .background(SelriVikColors.background)
                .padding(
                    vertical = gridPadding.grid_2,
                    horizontal = gridPadding.grid_3
                ),
            thickness = size.dividerThicknessMedium,
            color = SelriVikColors.midGrey
        )
    }
}

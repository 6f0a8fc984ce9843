package com.renrirex.comments.presentation.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * The comments sheet of [destination] over the lower part of the page, shown while [visible] on
 * the current page; its close button or a tap on the dimmed area above it closes it. [refreshKey] changes after a
 * post, and [openOnAllComments] opens the sheet on all comments rather than the newest; [content]
 * (a reply bar) sits under the title.
 */
@Composable
fun CommentsSheet(
    visible: Boolean,
    isCurrentPage: Boolean,
    destination: CommentsDestination.Comments,
    refreshKey: Int,
    openOnAllComments: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    if (!visible || !isCurrentPage) return
    Box(modifier = modifier.fillMaxSize().background(SelriVikColors.Shadow).clickable(onClick = onClose)) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(SelriVikColors.Background)
                .padding(gridPadding.grid_5),
        ) {
            Text(destination.title, style = SelriVikType.Headline, color = SelriVikColors.TertiaryBlue)
            content()
            TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.comments_sheet_close))
            }
        }
    }
}

/** Removes the comments page embedded in the sheet's container, if one is still there. */
internal fun removeCommentsFragment(fragmentManager: FragmentManager) {
    val fragment = fragmentManager.findFragmentById(com.renrirex.comments.R.id.comments_sheet_container) ?: return
    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

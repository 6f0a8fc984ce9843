/*
 * Draws a vertical, rounded column of icon buttons in a fixed order: share always, then save,
 * comments with its count, and like, each shown only when its flag is set. Every button goes
 * through the private FabButton, which tints the drawable and sets its content description.
 */
package com.renrirex.uicomponents.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * The floating bar of an item's actions: share, save, comments (with their count) and like. Save,
 * like and comments show only when their flag is set; a saved or liked item shows the filled icon.
 */
@Composable
fun SelriVikFabBar(
    modifier: Modifier,
    commentCount: String,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    onCommentsClick: () -> Unit,
    showSave: Boolean,
    isSaved: Boolean,
    onLikeClick: () -> Unit = {},
    showLike: Boolean = false,
    isLiked: Boolean = false,
    showComments: Boolean,
) {
    // The modifier has no default and must be passed in. The background is added after it, so the
    // caller's size rules shape the rounded area.
    Column(
        modifier = modifier.background(SelriVikColors.Background, RoundedCornerShape(gridPadding.grid_5)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(gridPadding.grid_1),
    ) {
        FabButton(R.drawable.ic_fab_share_2, "share", onShareClick)
        // isSaved only chooses between the filled and outline drawables; the same onSaveClick
        // handles both states.
        if (showSave) FabButton(if (isSaved) R.drawable.ic_fab_save_filled else R.drawable.ic_fab_save, "save", onSaveClick)
        if (showComments) {
            // The count is shown exactly as given, directly under the comments button, and only
            // while comments are shown.
            FabButton(R.drawable.ic_fab_comments, "comments", onCommentsClick)
            Text(commentCount, style = SelriVikType.XS, color = SelriVikColors.TertiaryBlue)
        }
        if (showLike) FabButton(if (isLiked) R.drawable.ic_fab_like_filled else R.drawable.ic_fab_like, "like", onLikeClick)
    }
}

@Composable
private fun FabButton(@DrawableRes icon: Int, description: String, onClick: () -> Unit) {
    // The tint recolours the whole drawable to tertiary blue, so the filled and outline icons
    // differ only in shape.
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(icon), contentDescription = description, tint = SelriVikColors.TertiaryBlue)
    }
}

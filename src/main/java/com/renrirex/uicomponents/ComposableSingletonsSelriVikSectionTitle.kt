/*
 * Holds fixed composable lambdas, each created once inside one object, that render sample content:
 * four call the SelriVikSectionTitle variants with the placeholder title "Section title", and the
 * rest draw icons or nothing. None of them takes arguments or keeps state, so each can be invoked
 * any number of times and in any order.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.gridPadding

internal object ComposableSingletonsSelriVikSectionTitle {
    val `lambda-1`: @Composable () -> Unit = {
        SelriVikSectionTitle.Simple(
            title = "Section title",
        )
    }
    val `lambda-2`: @Composable () -> Unit = {
        SelriVikSectionTitle.Favorite(title = "Section title")
    }
    /**
     * The click handler is empty, so tapping the link changes nothing in this sample.
     */
    val `lambda-3`: @Composable () -> Unit = {
        SelriVikSectionTitle.Link(
            title = "Section title",
            link = "Link to the section",
            onClick = {},
        )
    }
    val `lambda-4`: @Composable () -> Unit = {
        SelriVikSectionTitle.Comment(title = "Section title")
    }

    val `lambda-5`: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_favorite_blue), contentDescription = "")
    }

    /**
     * Puts the two icons side by side, grid_3 apart and centred vertically.
     */
    val `lambda-6`: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_3),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(R.drawable.ic_account), contentDescription = "")
            Image(painter = painterResource(R.drawable.ic_close_blue), contentDescription = "")
        }
    }

    /**
     * Renders nothing, leaving an empty slot.
     */
    val `lambda-7`: @Composable () -> Unit = {}
}

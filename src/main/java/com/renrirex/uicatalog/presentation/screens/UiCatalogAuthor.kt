/*
 * Catalog page for the author header. Its collapsed state is kept in remembered local state and
 * flipped by the component's tap callback.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikAuthor
import com.renrirex.uicomponents.SelriVikAuthorItem

/** An author's header, whose bio a tap expands and collapses. */
@Composable
fun UiCatalogAuthor() = UiCatalogBase(stringResource(com.renrirex.uicatalog.R.string.author_title)) {
    // The header starts collapsed. Each tap inverts the flag, which recomposes SelriVikAuthor with
    // the new value.
    var authorIsCollapsed by remember { mutableStateOf(true) }
    SelriVikAuthor(
        SelriVikAuthorItem(
            ImageSource.ResId(R.drawable.sample_thief),
            "John Example",
            "My path to Acme Broadcasting is an unconventional one, both geographically and professionally. " +
                "I was born and bred in Wellington, New Zealand, but I have always been a proud dual citizen of Britain.",
        ),
        authorIsCollapsed,
    ) { authorIsCollapsed = !authorIsCollapsed }
}

/*
 * Holds one composable lambda that previews an author card with a sample image, name and long
 * biography. A remembered flag decides whether the card is collapsed, and the lambda flips that
 * flag each time the card invokes its callback.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikAuthor
import com.renrirex.uicomponents.SelriVikAuthorItem
import com.renrirex.uicomponents.ImageSource

/**
 * Singletons for composable lambdas of `UiCatalogAuthor.kt`
 */
public object `ComposableSingletons$UiCatalogAuthorKt` {
  /**
   * The flag starts collapsed and survives recompositions. Writing it triggers a recomposition, so
   * SelriVikAuthor receives the new value.
   */
  internal val `lambda$1965430340`: @Composable () -> Unit = {
    var authorIsCollapsed : Boolean by remember { mutableStateOf(true) }
    SelriVikAuthor(
      SelriVikAuthorItem(
        ImageSource.ResId(R.drawable.sample_thief),
        "John Example",
        "My path to Acme Broadcasting is an unconventional one, both geographically and professionally. " +
            "I was born and bred in Wellington, New Zealand, but I have always been a proud dual citizen of Britain. " +
            "That\u2019s because my mum was born in Basildon, Essex and my dad was born on a British army base in Malta. " +
            "Both sets of my beloved grandparents \u2013 having fought or lived through."
      ),
      authorIsCollapsed,
    ) {
      // Negation makes repeated calls alternate: true to false, then back to true.
      authorIsCollapsed = !authorIsCollapsed
    }
  }
}

/*
 * Picks the flavor badge image for an article header and finds where a mid-article ad goes among
 * the body components. The image lookup prefers a live stream's logo for live articles and returns
 * nothing while sharing is presented. The insertion search counts only eligible paragraphs and
 * turns the chosen one into the body index just after it.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.rememberShouldShowNonStickyAds
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.SelriVikScreenContainer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.RegexOption.IGNORE_CASE

@Composable
private fun getFlavorImage(
    article: ArticleDetailsLayout,
    isSharePresented: Boolean
): String? {
    return when {
        isSharePresented -> null
        // For live articles, fall back to the generic flavor image when the stream, its logo or
        // its image is null.
        article.articleFlavor == "live" ->
            article.ssrLiveStream?.streamLogo?.flavourImage
                ?: article.articleFlavorImage
        else -> article.articleFlavorImage
    }
}

private fun List<ArticleBodyComponent>.findMidArticleInsertion(
    paragraphPosition: Int,
    ad: MidArticleAd
): MidArticleInsertion? =
    withIndex()
        .filter { it.value.gbbc.type == "P" }
        .filter {
            val text = it.value.gbbc.paragraph
            // Empty paragraphs are skipped, as are those with the promo marker in any letter case,
            // any '>' character, or a '#' at the start, after a newline or after "<p>".
            !text.isNullOrEmpty() &&
                    "addMidStoryPromo".toRegex(IGNORE_CASE).containsMatchIn(text).not() &&
                    ">".toRegex().containsMatchIn(text).not() &&
                    "(^|\n|<p>)#".toRegex().containsMatchIn(text).not()
        }
        .elementAtOrNull(paragraphPosition)
        ?.let {
            // paragraphPosition counts eligible paragraphs from zero, so position 1 at body index
            // 4 gives afterBodyIndex 5; a negative or too-large position gives null.
            MidArticleInsertion(afterBodyIndex = it.index + 1, ad = ad)
        }

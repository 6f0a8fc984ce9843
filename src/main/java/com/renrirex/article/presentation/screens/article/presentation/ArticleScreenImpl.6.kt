package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.uicomponents.SelriVikAds
import kotlin.text.Regex
import kotlin.text.RegexOption

@Composable
private fun ArticleSectionsItem(
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    isUserAccessible: Boolean,
    mdText: String,
    bodyId: String,
    component: ArticleBodyComponent,
    eventListener: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    look: Any?,
    articleNumberOfLike: Double,
    index: Int,
    itemIndex: Int,
    adSlots: ArticleAdSlotTracker,
    isLinearArticle: Boolean,
    isAdsEnabled: Boolean,
    isPremiumUser: Boolean,
    scope: LazyItemScope
) {
    Column {
        ArticleSections(
            playerProvider,
            articleDetails,
            isUserAccessible,
            mdText,
            bodyId,
            component,
            eventListener,
            adsConfiguration,
            look,
            articleNumberOfLike,
            index,
            itemIndex,
            adSlots
        )
        val commentCount = itemIndex - 1
        // With commentCount = itemIndex - 1, this is true for itemIndex 4, 8, 12 and so on, giving
        // one ad after every fourth item.
        val isEveryFourthParagraphAd = commentCount >= 3 && commentCount % 4 == 3
        if (isLinearArticle && isAdsEnabled && isEveryFourthParagraphAd && !isPremiumUser) {
            // The key carries the item index, so each inline slot asks the tracker with its own
            // key.
            val unit = adSlots.unitForKey("inline_$itemIndex")
            SelriVikAds.Mpu(unit, articleDetails.postUrl)
        }
    }
}

@Composable
private fun ArticleComponentItem(
    model: ArticleBodyComponent,
    bodyId: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    isUserAccessible: Boolean,
    mdText: String,
    bodyId2: String,
    eventListener: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    look: Any?,
    articleNumberOfLike: Double,
    index: Int,
    itemIndex: Int,
    adSlots: ArticleAdSlotTracker,
    isLinearArticle: Boolean,
    isAdsEnabled: Boolean,
    isPremiumUser: Boolean,
    shouldShowPaywall: Boolean,
    scope: LazyItemScope
) {
    Column {
        ArticleComponentWithBodyOverride(
            model,
            bodyId,
            playerProvider,
            articleDetails,
            isUserAccessible,
            mdText,
            bodyId2,
            eventListener,
            adsConfiguration,
            look,
            articleNumberOfLike,
            index,
            itemIndex,
            adSlots
        )
        val commentCount = itemIndex - 1
        val isEveryFourthParagraphAd = commentCount >= 3 && commentCount % 4 == 3
        // Unlike the sections item, this also skips the ad while the paywall is shown.
        if (isLinearArticle && isAdsEnabled && isEveryFourthParagraphAd && !isPremiumUser && !shouldShowPaywall) {
            val unit = adSlots.unitForKey("inline_$itemIndex")
            SelriVikAds.Mpu(unit, articleDetails.postUrl)
        }
    }
}

@Composable
private fun BodyOnlyItem(
    bodyId: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    look: Any?,
    articleNumberOfLike: Double,
    eventListener: (Event) -> Unit,
    index: Int,
    scope: LazyItemScope
) {
    ArticleBodyForSingleComponent(
        playerProvider,
        articleDetails,
        bodyOnlyComponent(bodyId),
        articleNumberOfLike,
        index,
        eventListener,
        look,
        {},
    )
}

@Composable
private fun BodyOnlyItemAlt(
    bodyId: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    look: Any?,
    articleNumberOfLike: Double,
    eventListener: (Event) -> Unit,
    index: Int,
    scope: LazyItemScope
    ) {
    ArticleBodyForSingleComponent(
        playerProvider,
        articleDetails,
      bodyOnlyComponent(bodyId),
        articleNumberOfLike,
        index,
        eventListener,
        look,
        {},
    )
}

@Composable
private fun BottomSectionItem(
    articleDetails: ArticleDetailsLayout,
    articleDetailsRef: ArticleDetailsLayout,
    isUserAccessible: Boolean,
    isPremiumUser: Boolean,
    articleId: String,
    datePublished: String,
    articleNumberOfLike: Double,
    eventListener: (Event) -> Unit,
    scope: LazyItemScope
) {
    ArticleBottomSection(
        articleDetails.moreAbout,
        articleDetails.postUrl,
        articleDetailsRef,
        isUserAccessible,
        isPremiumUser,
        articleId,
        datePublished,
        articleNumberOfLike,
        eventListener
    )
}

// Finds the body component that holds the given paragraph and the paragraph offset inside it.
private fun List<ArticleBodyComponent>.findMidArticleInsertion(
    paragraphPosition: Int,
    ad: MidArticleAd
): MidArticleInsertion? {
    // Positions count from 1, so zero or negative means no insertion point.
    if (paragraphPosition <= 0) return null

    var articleParagraphStart = 0
    forEachIndexed { componentIndex, component ->
        val paragraphCount = component.paragraphCount()
        // Components with no paragraphs, such as live blogs, are skipped and do not move the
        // running start.
        if (paragraphCount == 0) return@forEachIndexed

        val componentParagraphStart = articleParagraphStart
        val componentParagraphEnd = componentParagraphStart + paragraphCount
        // Using >= lets a position equal to this component's last paragraph land here, with the
        // offset equal to its paragraph count. For counts 3 and 4, position 5 gives component 1,
        // offset 5 - 3 = 2, and position 3 gives component 0, offset 3.
        if (componentParagraphEnd >= paragraphPosition) {
            return MidArticleInsertion(
                componentIndex = componentIndex,
                afterParagraphIndex = paragraphPosition - componentParagraphStart,
                ad = ad
            )
        }
        articleParagraphStart = componentParagraphEnd
    }
    // The position lies past the last paragraph of the whole article.
    return null
}

private fun ArticleBodyComponent.bodyHtml(): String? = when (this) {
    is ArticleBodyComponent.SingleComponent -> body
    is ArticleBodyComponent.DeliveryContentBodyComponent -> body?.body
    is ArticleBodyComponent.LiveBlog -> null
}

private fun ArticleBodyComponent.paragraphCount(): Int =
    bodyHtml()?.paragraphEndOffsets()?.size ?: 0

// Text without any non-blank <p> block counts as a single paragraph ending at its end.
private fun String.paragraphEndOffsets(): List<Int> {
    // The lazy match stops at the first closing tag, and DOT_MATCHES_ALL lets a block span line
    // breaks.
    val matches = ParagraphBlockRegex.findAll(this)
        .filter { it.value.htmlTextContent().isNotBlank() }
        .map { it.range.last + 1 }
        .toList()
    if (matches.isNotEmpty()) return matches
    return if (htmlTextContent().isBlank()) emptyList() else listOf(length)
}

private fun String.htmlTextContent(): String =
    replace(HtmlTagRegex, " ")
        .replace("&nbsp;", " ")
        .replace("\u00A0", " ")
        .trim()

/**
 * Wraps bare HTML as a component that has only a body, with the other fields null, empty or Empty.
 */
private fun bodyOnlyComponent(bodyHtml: String): ArticleBodyComponent.SingleComponent =
    ArticleBodyComponent.SingleComponent(
        title = null,
        subTitle = null,
        createdByBlock = null,
        mediaType = ArticleMediaType.Empty,
        image = null,
        byLine = null,
        body = bodyHtml,
        datePublished = "",
        dateLastPublished = ""
    )

private val ParagraphBlockRegex = Regex(
    pattern = "<p[^>]*>.*?</p>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)

private val HtmlTagRegex = Regex("<[^>]+>")

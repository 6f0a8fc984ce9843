package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.Composable
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.LayoutComponentType
import com.selrivik.analytics.PlaybackEventType

@Composable
private fun ArticleComponentWithBodyOverride(
  component: ArticleBodyComponent,
  bodyHtml: String?,
  player: PlayerProvider,
  article: ArticleDetailsLayout,
  showFlavoredItems: Boolean,
  outbrainInstallationId: String,
  taboolaPublisherId: String,
  onEvent: (Event) -> Unit,
  adsConfiguration: AdsConfiguration?,
  playerKey: Any?,
  textSizeFactor: Double? = null,
  autoPlayMediaCondition: Int,
  bodyIndex: Int,
  adSlotTracker: ArticleAdSlotTracker,
) {
  // LiveBlog components render nothing here.
  when (component) {
    is ArticleBodyComponent.DeliveryContentBodyComponent -> {
      // The key joins bodyIndex with bodyPosition, using -1 when the position is null. For
      // example, index 2 with no position gives "cms_2_-1". ArticleSections builds the same
      // format, so the two must stay in sync.
      val key = "cms_${bodyIndex}_${component.contentData.bodyPosition ?: -1}"
      // Only the html is replaced. A component with a null body keeps a null body, so bodyHtml is
      // dropped.
      ArticleBodyForDeliveryContent(
        component = component.copy(
          body = component.body?.copy(html = bodyHtml),
        ),
        article = article,
        showFlavoredItems = showFlavoredItems,
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        onEvent = onEvent,
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        getSlotKey = { adSlotTracker.unitForKey(key) },
      )
    }

    is ArticleBodyComponent.SingleComponent -> ArticleBodyForSingleComponent(
      player = player,
      article = article,
      articleBodyComponent = component.copy(html = bodyHtml),
      textSizeFactor = textSizeFactor,
      autoPlayMediaCondition = autoPlayMediaCondition,
      onEvent = onEvent,
      playerKey = playerKey,
      noTrackEvent = { logPlayerEvent(it, onEvent, article) },
    )

    is ArticleBodyComponent.LiveBlog -> Unit
  }
}

/**
 * True when the item at currentIndex or the one after it is an ad. At the last index only the
 * current item is checked. currentIndex must be in range, or the list lookup throws.
 */
private fun List<ArticleBodyComponent>.isAdsAround(currentIndex: Int): Boolean {
  val currentItem = this[currentIndex]
  val nextItem = getOrNull(currentIndex + 1)
  return currentItem.isAdItem() || nextItem?.isAdItem() == true
}

/**
 * Only delivery-content components with one of these three layout types count as ads.
 */
private fun ArticleBodyComponent.isAdItem(): Boolean = this is ArticleBodyComponent.DeliveryContentBodyComponent &&
        contentData.layoutComponentType in listOf(LayoutComponentType.Ads.Ad, LayoutComponentType.Ads.AdsInline, LayoutComponentType.TaboolaAds.TaboolaInline)

@Composable
private fun ArticleSections(
  player: PlayerProvider,
  article: ArticleDetailsLayout,
  showFlavoredItems: Boolean,
  outbrainInstallationId: String,
  taboolaPublisherId: String,
  articleBodyComponent: ArticleBodyComponent,
  onEvent: (Event) -> Unit,
  adsConfiguration: AdsConfiguration?,
  playerKey: Any?,
  textSizeFactor: Double? = null,
  autoPlayMediaCondition: Int,
  bodyIndex: Int,
  adSlotTracker: ArticleAdSlotTracker,
  onVideoPlaybackStateChanged: (Boolean) -> Unit = {},
) {
  // Any component that is not delivery content must be a SingleComponent, or the cast fails.
  // Playback is reported as active only for STARTED or RESUMED; every other event reports false.
  when (articleBodyComponent) {
    is ArticleBodyComponent.DeliveryContentBodyComponent -> {
      val key = "cms_${bodyIndex}_${articleBodyComponent.contentData.bodyPosition ?: -1}"
      ArticleBodyForDeliveryContent(
        component = articleBodyComponent,
        article = article,
        showFlavoredItems = showFlavoredItems,
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        onEvent = onEvent,
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        getSlotKey = { adSlotTracker.unitForKey(key) },
      )
    }

    else -> ArticleBodyForSingleComponent(
      player = player,
      article = article,
      articleBodyComponent = articleBodyComponent as ArticleBodyComponent.SingleComponent,
      textSizeFactor = textSizeFactor,
      autoPlayMediaCondition = autoPlayMediaCondition,
      onEvent = onEvent,
      playerKey = playerKey,
      noTrackEvent = {
        onVideoPlaybackStateChanged(
          it.adEventType == PlaybackEventType.STARTED || it.adEventType == PlaybackEventType.RESUMED,
        )
        logPlayerEvent(it, onEvent, article)
      },
    )
  }
}

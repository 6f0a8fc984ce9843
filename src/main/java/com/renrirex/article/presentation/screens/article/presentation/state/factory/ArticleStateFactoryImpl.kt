package com.renrirex.article.presentation.screens.article.presentation.state.factory

import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId

import javax.inject.Inject

import kotlinx.collections.immutable.persistentMapOf

public class ArticleStateFactoryImpl @Inject constructor(
    @OutbrainInstallationId private val outbrainInstallationId: String,
    @TaboolaPublisherId private val taboolaPublisherId: String,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
) : ArticleStateFactory {

    /**
     * Starts blank: no body text, empty ad token and ad unit maps, comments untoggled, both
     * animations not shown and no layout contract synced. Only the two ad ids and the flavored
     * visibility come from injection.
     */
    override fun create(): ArticleState.UiComponentsState = ArticleState.UiComponentsState(
        articleBodyText = "",
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        showFlavoredComponents = flavoredItemsVisibilityProvider.showItems,
        adsPublisherToken = persistentMapOf(),
        selectedAdsUnitId = persistentMapOf(),
        toggledComments = false,
        widgetAnimationStatus = AnimationShownStatus.NotShown,
        articleAnimationStatus = AnimationShownStatus.NotShown,
        lastSyncLayoutContract = null,
    )
}

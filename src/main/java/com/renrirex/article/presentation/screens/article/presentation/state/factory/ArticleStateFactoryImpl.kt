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
     * Starts blank: no search value, no saved or liked articles, the section not favourite, both
     * animations not shown and no live blog refreshing. Only the two ad ids and the flavored
     * visibility come from injection.
     */
    override fun create(): ArticleState.UiComponentsState = ArticleState.UiComponentsState(
        searchValue = "",
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
        savedArticles = persistentMapOf(),
        likedArticles = persistentMapOf(),
        articleSectionFavourite = false,
        sectionFavouriteAnimationShownStatus = AnimationShownStatus.NotShown,
        articleSavedAnimationShownStatus = AnimationShownStatus.NotShown,
        liveBlogRefreshing = null,
    )
}

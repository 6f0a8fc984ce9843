/*
 * Local subtype of the shared click event that overrides all three properties and passes them
 * unchanged to the base constructor; primarySectionId may be null.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

data class OnArticleClicked(
    override val articleId: Long,
    override val primarySectionId: Long?,
    override val memberOnly: Boolean,
) : com.renrirex.core.shared.events.OnArticleClicked(articleId, primarySectionId, memberOnly)

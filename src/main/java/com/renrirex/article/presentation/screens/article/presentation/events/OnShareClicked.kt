/*
 * Passes postUrl and sensitiveContent up to the shared OnShareClicked constructor and overrides
 * its sensitiveContent property.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

data class OnShareClicked(
    val postUrl: String,
    override val sensitiveContent: Boolean = false,
) : com.renrirex.core.shared.events.OnShareClicked(postUrl, sensitiveContent)

package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

/**
 * Leaves the article page (the 404 error screen's button).
 */
data object GoBack : Event

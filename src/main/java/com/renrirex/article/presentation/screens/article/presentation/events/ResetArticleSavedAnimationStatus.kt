/*
 * Data object Event with no fields; its toString is just its name.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data object ResetArticleSavedAnimationStatus : Event

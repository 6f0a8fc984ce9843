/*
 * Singleton Event on which OnAuthorAnimationFinishedHandler marks the favourite animation as
 * already shown.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data object OnAuthorAnimationFinished : Event

/*
 * Singleton Event with no fields, so every reference points to one instance.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

object OnLiveBlogClose : Event

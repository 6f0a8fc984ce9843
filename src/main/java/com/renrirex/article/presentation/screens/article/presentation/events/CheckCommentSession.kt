/*
 * Singleton Event with no payload, so every use refers to the same instance.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data object CheckCommentSession : Event

/*
 * Payload-free singleton Event, so all uses share one instance and always compare equal.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data object OnCommentPostResultShown : Event

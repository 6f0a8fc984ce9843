/*
 * Singleton Event with no payload; all references share one instance.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

object OnMembersOnlyArticleOpen : Event

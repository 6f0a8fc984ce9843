/*
 * Singleton Event on which OnAuthorExpandHandler flips the description's expanded flag.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data object OnAuthorExpand : Event

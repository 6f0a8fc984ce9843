/*
 * Module-internal event carrying the headline link that was clicked on the Watch screen.
 */
package com.renrirex.watch.presentation.screens.main.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.HeadlineLink

internal data class OnHeadlineLinkClicked(val headlineLink: HeadlineLink) : Event

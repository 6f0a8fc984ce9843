/*
 * Watch icon click event; it carries the Android Context the handler needs.
 */
package com.renrirex.topstories.presentation.events

import android.content.Context

import com.renrirex.core.presentation.Event

data class OnWatchIconClicked(
    val context: Context
) : Event

/*
 * Internal Event singleton with no data; as a data object, toString prints only its name.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data object OnLatestShowsLoadMoreClicked : Event

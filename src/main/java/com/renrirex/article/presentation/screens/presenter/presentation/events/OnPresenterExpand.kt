/*
 * Internal Event singleton without a payload; a receiver can match it directly in a when branch.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data object OnPresenterExpand : Event

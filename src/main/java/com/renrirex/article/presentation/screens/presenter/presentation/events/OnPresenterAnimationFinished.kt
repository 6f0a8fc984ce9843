/*
 * Internal Event singleton with no fields; only one instance exists, so it is matched by identity.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data object OnPresenterAnimationFinished : Event

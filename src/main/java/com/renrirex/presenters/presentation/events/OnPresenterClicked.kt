/*
 * Feature-local subtype of the shared presenter-click event, passing presenterId through
 * unchanged.
 */
package com.renrirex.presenters.presentation.events

data class OnPresenterClicked(override val presenterId: Long) :
    com.renrirex.core.shared.events.OnPresenterClicked(presenterId)

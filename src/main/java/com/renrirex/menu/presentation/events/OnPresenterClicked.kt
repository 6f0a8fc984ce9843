/*
 * Menu event that passes its Long presenter id up to the shared superclass.
 */
package com.renrirex.menu.presentation.events

data class OnPresenterClicked(override val presenterId: Long) :
    com.renrirex.core.shared.events.OnPresenterClicked(presenterId)

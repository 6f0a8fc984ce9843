/*
 * Plain singleton subclass of the shared logout event, built with no arguments.
 */
package com.renrirex.menu.presentation.events

object OnLogoutClicked :
    com.renrirex.core.shared.events.OnLogoutClicked()

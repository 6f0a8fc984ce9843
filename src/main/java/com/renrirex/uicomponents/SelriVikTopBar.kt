package com.renrirex.uicomponents

import android.content.Context

/** The app's top bar and the action icons screens put into it. */
object SelriVikTopBar {

    /** An action icon of the top bar: a fixed one, or one whose look follows state. */
    sealed interface TopBarIconData {
        val onClick: (Context) -> Unit

        sealed interface Static : TopBarIconData {
            /** The cast button: opens the route chooser, or the controller of the connected route. */
            class Cast(override val onClick: (Context) -> Unit) : Static
        }
    }
}

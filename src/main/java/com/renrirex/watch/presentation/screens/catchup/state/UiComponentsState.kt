/*
 * Holds the switch flag and search text for the screen's UI components.
 */
package com.renrirex.watch.presentation.screens.catchup.state

data class UiComponentsState(
    val isSwitchCheck: Boolean,
    val searchValue:String
)

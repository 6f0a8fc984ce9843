/*
 * Supplies the My GBN tab's starting UI components state.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state.facory

import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState

interface MyGBNStateFactory {
    fun create(): MyGBNState.UiComponentsState
}

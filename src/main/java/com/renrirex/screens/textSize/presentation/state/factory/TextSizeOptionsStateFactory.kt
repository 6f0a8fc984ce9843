/*
 * Contract for producing the initial text size options screen state.
 */
package com.renrirex.screens.textSize.presentation.state.factory

import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState

interface TextSizeOptionsStateFactory {

  fun create(): TextSizeOptionsState
}

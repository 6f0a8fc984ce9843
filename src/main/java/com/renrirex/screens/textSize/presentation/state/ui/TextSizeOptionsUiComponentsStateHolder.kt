/*
 * Exposes the text size screen state as a read-only flow, plus one method that changes the
 * selected option.
 */
package com.renrirex.screens.textSize.presentation.state.ui

import com.renrirex.screens.textSize.presentation.state.TextSizeOption
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState
import kotlinx.coroutines.flow.StateFlow

interface TextSizeOptionsUiComponentsStateHolder {
  val screenState: StateFlow<TextSizeOptionsState>

  fun setCurrentlyChosenOption(textSizeOption: TextSizeOption)
}

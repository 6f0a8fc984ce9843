/*
 * Keeps the text size screen state in a MutableStateFlow seeded once from the factory at
 * construction, so the factory's blocking read runs then. Callers observe the read-only
 * screenState and change only the selection.
 */
package com.renrirex.screens.textSize.presentation.state.ui

import com.renrirex.screens.textSize.presentation.state.TextSizeOption
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState
import com.renrirex.screens.textSize.presentation.state.factory.TextSizeOptionsStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TextSizeOptionsOptionsUiComponentsStateHolderImpl @Inject constructor(
  factory: TextSizeOptionsStateFactory,
) : TextSizeOptionsUiComponentsStateHolder {

  private val _screenState: MutableStateFlow<TextSizeOptionsState> = MutableStateFlow(
    value = factory.create(),
  )

  override val screenState: StateFlow<TextSizeOptionsState> = _screenState.asStateFlow()

  override fun setCurrentlyChosenOption(textSizeOption: TextSizeOption) {
    // copy keeps the items and swaps the selection; nothing here writes the choice to storage.
    _screenState.value = _screenState.value.copy(
      currentlyChosenOption = textSizeOption,
    )
  }
}

/*
 * Pairs a text size option with an integer label for the list.
 */
package com.renrirex.screens.textSize.presentation.state

data class TextSizeItem(
    val label: Int,
    val option: TextSizeOption,
)

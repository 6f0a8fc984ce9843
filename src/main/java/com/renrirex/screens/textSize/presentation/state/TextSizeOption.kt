/*
 * Text size choices; code uses each ordinal, so order sets the stored value.
 */
package com.renrirex.screens.textSize.presentation.state

enum class TextSizeOption(size: Int) {
    SMALL(0),
    MEDIUM(1),
    LARGE(2),
}

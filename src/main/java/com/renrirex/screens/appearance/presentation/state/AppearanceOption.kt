/*
 * Appearance choices; the handler stores the ordinal, so declaration order matters.
 */
package com.renrirex.screens.appearance.presentation.state

enum class AppearanceOption(appearance: Int) {
    LIGHT(0),
    DARK(1),
    AUTOMATIC(2)
}

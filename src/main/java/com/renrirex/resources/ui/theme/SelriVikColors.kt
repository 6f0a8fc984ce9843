package com.renrirex.resources.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Defaults to false where no value is provided. Being static, a new value recomposes the whole
 * subtree under the provider.
 */
val LocalBlueTextWhiteInDark = staticCompositionLocalOf { false }

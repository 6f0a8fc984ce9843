/*
 * Clears an ad cache through a call on SelriVikAds when the Compose effect that returned this
 * object is disposed.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.DisposableEffectResult

import com.renrirex.uicomponents.SelriVikAds

class TaboolaCacheDisposable : DisposableEffectResult {
    override fun dispose() {
        SelriVikAds.clearTaboolaCache()
    }
}

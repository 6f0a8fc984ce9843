/*
 * Flow collector that clears Compose focus each time a true value arrives and ignores false
 * values.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.flow.FlowCollector

private class ArticleFocusClearCollector(
    private val focusManager: FocusManager,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) focusManager.clearFocus()
    }
}

/*
 * Serves PresenterScreenProvider by calling the PresenterScreenImpl composable with the requested
 * presenter id; the provider keeps no state of its own.
 */
package com.renrirex.article.presentation.screens.presenter.api

import androidx.compose.runtime.Composable

import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.presentation.screens.presenter.presentation.PresenterScreenImpl

import javax.inject.Inject

internal class PresenterScreenProviderImpl @Inject constructor() : PresenterScreenProvider {
    @Composable
    override fun PresenterScreen(presenterId: Long) {
        PresenterScreenImpl(presenterId)
    }
}

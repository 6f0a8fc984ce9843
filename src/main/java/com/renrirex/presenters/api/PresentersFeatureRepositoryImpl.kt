/*
 * Makes the presenters screen available to any caller that holds only a PresentersScreenProvider,
 * by drawing PresentersScreenImpl each time the provider's composable runs.
 */
package com.renrirex.presenters.api

import androidx.compose.runtime.Composable
import com.renrirex.api.PresentersScreenProvider
import com.renrirex.presenters.presentation.PresentersScreenImpl
import javax.inject.Inject

class PresentersFeatureRepositoryImpl @Inject constructor() : PresentersScreenProvider {

    @Composable
    override fun PresentersScreen() {
        PresentersScreenImpl()
    }
}

/*
 * Supplies the core components state holder with the factory bound under the WatchStateFactory
 * qualifier, and adds no behavior of its own.
 */
package com.renrirex.watch.presentation.screens.main.state

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolderImpl
import com.renrirex.watch.presentation.screens.main.di.WatchStateFactory

import javax.inject.Inject

class WatchUiComponentsStateHolderImpl @Inject constructor(
    @WatchStateFactory factory: FeatureMainUiStateFactory
) : FeatureUiComponentsStateHolderImpl(factory)

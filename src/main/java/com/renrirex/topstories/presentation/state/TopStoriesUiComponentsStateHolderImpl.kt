/*
 * Passes the top stories factory, selected by its qualifier, to the shared base state holder and
 * adds no behaviour of its own.
 */
package com.renrirex.topstories.presentation.state

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolderImpl
import com.renrirex.topstories.presentation.di.TopStoriesStateFactory
import javax.inject.Inject

class TopStoriesUiComponentsStateHolderImpl
    @Inject
    constructor(
        @TopStoriesStateFactory factory: FeatureMainUiStateFactory,
    ) : FeatureUiComponentsStateHolderImpl(factory)

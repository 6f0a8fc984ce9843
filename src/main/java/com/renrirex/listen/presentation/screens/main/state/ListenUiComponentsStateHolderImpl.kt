/*
 * Provides the listen feature's components state holder by passing the listen-qualified factory to
 * the shared base implementation.
 */
package com.renrirex.listen.presentation.screens.main.state

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolderImpl
import com.renrirex.listen.presentation.screens.main.di.ListenStateFactory

import javax.inject.Inject

/**
 * Adds no members of its own, so all behaviour comes from `FeatureUiComponentsStateHolderImpl`.
 */
class ListenUiComponentsStateHolderImpl @Inject constructor(
    @ListenStateFactory factory: FeatureMainUiStateFactory
) : FeatureUiComponentsStateHolderImpl(factory)

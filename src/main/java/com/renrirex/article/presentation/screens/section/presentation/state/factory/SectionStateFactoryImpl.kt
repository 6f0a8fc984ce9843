/*
 * Assembles the section screen's UI components state from two injected identifier strings and the
 * visibility provider's flag.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.factory

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId

import javax.inject.Inject

/**
 * Both identifiers are plain Strings, so Dagger tells them apart only by their qualifier
 * annotations.
 */
internal class SectionStateFactoryImpl @Inject constructor(
    @OutbrainInstallationId
    private val outbrainInstallationId: String,
    @TaboolaPublisherId
    private val taboolaPublisherId: String,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
) : SectionStateFactory {

    /**
     * Reads showItems on every call, so each new state carries the provider's value at that
     * moment.
     */
    override fun create(): SectionState.UiComponentsState =
        SectionState.UiComponentsState(
            outbrainInstallationId,
            taboolaPublisherId,
            flavoredItemsVisibilityProvider.showItems,
        )
}

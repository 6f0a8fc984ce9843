/*
 * Models the section screen as loading, as an error carrying an ErrorEntity, or as loaded content
 * with layout data, optional details, ad settings and third-party widget settings.
 */
package com.renrirex.article.presentation.screens.section.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.SectionDetails

sealed interface SectionState : UiState {
    data object Loading : SectionState

    data class Success(
        val uiComponentsState: UiComponentsState,
        val sectionLayoutData: List<LayoutComponentContentData>,
        val sectionDetails: SectionDetails?,
        val adsConfiguration: AdsConfiguration,
    ) : SectionState

    /**
     * Not itself a SectionState: only Success carries it, to group the widget IDs and the
     * flavored-items flag.
     */
    data class UiComponentsState(
        val outbrainInstallationId: String,
        val taboolaPublisherId: String,
        val showFlavoredItems: Boolean,
    )

    data class Error(val error: ErrorEntity) : SectionState
}

package com.renrirex.topstories.presentation.events

import com.renrirex.core.shared.events.OnPresenterClicked as CoreOnPresenterClicked

/**
 * Subclass of shared OnPresenterClicked for topstories feature.
 */
data class OnPresenterClicked(
    override val presenterId: Long
) : CoreOnPresenterClicked(presenterId)

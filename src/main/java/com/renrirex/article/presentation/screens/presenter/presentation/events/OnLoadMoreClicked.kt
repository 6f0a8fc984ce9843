/*
 * Internal Event holding a content item and a presenter id; data-class equality compares both
 * fields.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.LayoutComponentContentData

internal data class OnLoadMoreClicked(
    val item: LayoutComponentContentData,
    val presenterId: Long,
) : Event

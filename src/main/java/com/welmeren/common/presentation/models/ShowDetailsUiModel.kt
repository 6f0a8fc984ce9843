package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.TileType

/**
 * A show as its details page shows it; a ShowPayload carries these fields on.
 */
open class ShowDetailsUiModel(
    var showId: String? = null,
    var title: String? = null,
    var tileType: TileType? = null,
    var entitlements: List<String>? = null,
) {
    var localisedDate: String? = null
    var localisedTime: String? = null
}

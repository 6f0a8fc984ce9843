package com.welmeren.common.data.models.api.models

/**
 * One page of a paged sections answer: where the page stands and the sections it holds.
 */
class PaginatedSections(
    val paginationInfo: PaginationInfo?,
    val sections: List<Section<Tile>>?
)

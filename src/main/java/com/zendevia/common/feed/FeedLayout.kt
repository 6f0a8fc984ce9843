/*
 * How a feed arranges its items: in a row, a column or a grid.
 */
package com.zendevia.common.feed

enum class FeedLayout {
    HORIZONTAL,
    VERTICAL,
    GRID,
}

package com.welmeren.common.presentation.models

/**
 * Only two constants; an exhaustive when needs both branches.
 */
enum class LiveEventTileType {
    EVENT, HEADER
}

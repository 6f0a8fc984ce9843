/*
 * Names the corner sets a rounded-corner transformation can round, from all four down to single
 * corners, sides and diagonal pairs.
 */
package com.zendevia.imageloading.picasso.internal

/** Which corners RoundedCornerTransformation rounds. */
enum class CornerType {
    ALL,
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
    TOP, BOTTOM, LEFT, RIGHT,
    DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT,
    OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
}

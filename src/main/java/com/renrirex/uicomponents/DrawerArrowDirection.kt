/*
 * A private top-level enum of three arrow directions, visible only within this file.
 */
package com.renrirex.uicomponents

private enum class DrawerArrowDirection {
    Right, Up, Down
}

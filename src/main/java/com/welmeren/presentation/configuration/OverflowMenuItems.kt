/*
 * Declares menu item metadata with no entries. Each property stores its constructor argument, and
 * deepLinkId defaults to 0.
 */
package com.welmeren.presentation.configuration

enum class OverflowMenuItems(titleId: Int, iconId: Int, type: MenuItemTypes, endpointPath: String, deepLinkId: Int = 0) {
    ;

    val titleId: Int = (titleId);
    val iconId: Int = (iconId);
    val type: MenuItemTypes = (type);
    val endpointPath: String = (endpointPath);
    val deepLinkId: Int = (deepLinkId);
}

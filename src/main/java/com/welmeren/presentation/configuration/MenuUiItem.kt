/*
 * Bottom navigation tabs, each pairing a title string, an icon, a MenuItemTypes kind and an
 * endpoint path. priority and deepLinkId keep their default of 0 in all three entries, and the
 * declaration order sets ordinals 0 to 2.
 */
package com.welmeren.presentation.configuration

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import uk.selrivik.app.R

/**
 * Defines the tabs shown in the bottom navigation.
 */
enum class MenuUiItem(
    @StringRes
    val titleId: Int,
    @DrawableRes
    val iconId: Int,
    val type: MenuItemTypes,
    val endpointPath: String,
    val priority: Int = 0,
    @StringRes
    val deepLinkId: Int = 0
) {
    /**
     * Two tabs are SECTION with page or vod paths; the LIVE tab uses the epg-nocache/now-next
     * path.
     */
    TAB1(R.string.title_btm_nav_1, R.drawable.ic_btm_nav_1, MenuItemTypes.SECTION, "page/home"),
    TAB2(R.string.title_btm_nav_2, R.drawable.ic_btm_nav_2, MenuItemTypes.LIVE, "epg-nocache/now-next"),
    TAB3(R.string.title_btm_nav_3, R.drawable.ic_btm_nav_3, MenuItemTypes.SECTION, "vod/8422");

}

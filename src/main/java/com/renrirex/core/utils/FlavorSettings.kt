/*
 * Exposes flavor-specific top bar icon actions as an observable list.
 */
package com.renrirex.core.utils

import com.renrirex.uicomponents.SelriVikTopBar
import kotlinx.coroutines.flow.StateFlow

interface FlavorSettings {
    val topBarFlavorSpecificActions: StateFlow<List<SelriVikTopBar.TopBarIconData>>
}

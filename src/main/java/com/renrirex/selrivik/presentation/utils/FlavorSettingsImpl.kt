/*
 * Exposes flavor-specific top bar actions as a read-only StateFlow backed by a private mutable
 * flow that starts empty; nothing in this class updates it, so collectors see only the empty list.
 */
package com.renrirex.selrivik.presentation.utils

import com.renrirex.core.utils.FlavorSettings
import com.renrirex.uicomponents.SelriVikTopBar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FlavorSettingsImpl @Inject constructor() : FlavorSettings {
    private val _topBarFlavorSpecificActions = MutableStateFlow<List<SelriVikTopBar.TopBarIconData>>(emptyList())
    override val topBarFlavorSpecificActions: StateFlow<List<SelriVikTopBar.TopBarIconData>> = _topBarFlavorSpecificActions.asStateFlow()
}

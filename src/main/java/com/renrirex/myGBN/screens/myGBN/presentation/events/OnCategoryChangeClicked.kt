/*
 * An event carrying the category to change to, mapped to OnCategoryChangeClickedHandler in
 * MyGBNModule.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.SelriVikCategory

data class OnCategoryChangeClicked(val category: SelriVikCategory) : Event

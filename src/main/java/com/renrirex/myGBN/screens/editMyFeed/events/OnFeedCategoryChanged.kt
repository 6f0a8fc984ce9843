/*
 * Event carrying the newly chosen MyFeedCategory, which OnFeedCategoryChangedHandler applies.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.MyFeedCategory

data class OnFeedCategoryChanged(
    val category: MyFeedCategory,
) : Event

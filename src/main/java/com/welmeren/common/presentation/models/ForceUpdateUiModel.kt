package com.welmeren.common.presentation.models

import java.io.Serializable

/**
 * What the force-upgrade screen shows: the settings' update-app texts and image, and the stored
 * region. It travels to ForceUpgradeActivity as an intent extra.
 */
data class ForceUpdateUiModel(
    val title: String?,
    val subtitle: String?,
    val buttontext: String?,
    val imageUrl: String?,
    val country: String?
) : Serializable

package com.welmeren.common.data.models.api.models

/**
 * The external product offer a screen shows: hidden unless both its link and price are known.
 */
data class ExternalProductUiModel(val isVisible: Boolean, val url: String, val price: String)

package com.renrirex.remoteconfig.categoryparametrization.data

/**
 * Data classes representation of JSON file obtained from Firebase RemoteConfig
 */

internal data class ParametrizedCategoriesResponse(
    val categories: List<ParametrizedCategoryResponse> = emptyList()
)

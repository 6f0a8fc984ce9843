/*
 * Holds a video id and the query parameters used to request that video's pixels from
 * /api/videos/{id}/pixels.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class InternalEventConfig(
    val id: String,
    val queryParameters: Map<String, String>,
)

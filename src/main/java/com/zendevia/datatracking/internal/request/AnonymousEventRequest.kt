/*
 * Describes a request whose URL is exactly the address it was given and which carries no
 * properties.
 */
package com.zendevia.datatracking.internal.request

internal data class AnonymousEventRequest(
    override val eventName: String,
    private val fullWebAddress: String,
    override val isFunctional: Boolean
) : TrackingRequest {
    override val url: String = fullWebAddress
    override val properties: Map<String, Any> = emptyMap()
}

/*
 * Describes a request with a fixed event name, always marked functional, whose URL joins a base
 * URL from the global DI scope with the given endpoint. Properties sit in a concurrent map exposed
 * as mutable, so callers write straight into it. Equality, hash code and string form use only
 * event name, endpoint and flag, so requests that differ only in properties compare equal.
 */
package com.zendevia.datatracking.internal.request

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import java.util.concurrent.ConcurrentHashMap

open class BaseNabooEventRequest(
    private val endPoint: String
) : TrackingRequest {
    override val eventName: String = "video_started_playing"
    override val isFunctional: Boolean = true
    /**
     * Resolved once at construction. If no string is registered, the constructor throws
     * IllegalStateException.
     */
    private val baseUrl: String = GlobalDiScope.provide(
        createKey("NABOO_BASE_URL_QUALIFIER", String::class.java),
        ParametersHolder()
    ) as String? ?: error("No value found for type ${String::class.java}")
    /**
     * Plain concatenation with no separator, so the base URL or the endpoint must carry any slash
     * between them.
     */
    override val url: String
        get() = "$baseUrl$endPoint"
    private val eventProperties = ConcurrentHashMap<String, Any>()
    override val properties: MutableMap<String, Any>
        get() = eventProperties

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseNabooEventRequest) return false
        if (eventName != other.eventName) return false
        if (endPoint != other.endPoint) return false
        return isFunctional == other.isFunctional
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + endPoint.hashCode()
        result = 31 * result + if (isFunctional) 1 else 0
        return result
    }

    override fun toString(): String =
        "BaseNabooEventRequest(eventName=$eventName, endPoint=$endPoint, isFunctional=$isFunctional)"
}

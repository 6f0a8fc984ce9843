/*
 * Describes pixel requests whose URL is base URL, path, a slash and the event name. Event-level
 * properties are stored as one JSON string under the event_properties key. Every put decodes that
 * string, merges the new entries and encodes the result back. Request parameters sit as plain
 * entries in the same concurrent map. Equality, hash code and string form use only event name,
 * path and flag.
 */
package com.zendevia.datatracking.internal.request

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

internal open class BasePixelEventRequest(
    override val eventName: String,
    private val path: String = "trk"
) : PixelTrackingRequest {
    override val isFunctional: Boolean = false
    private val baseUrl: String = GlobalDiScope.provide(
        createKey("PIXEL_BASE_URL_QUALIFIER", String::class.java),
        ParametersHolder()
    ) as String? ?: error("No value found for type ${String::class.java}")
    /**
     * For example, a base of "b/", the default path and event "view" give "b/trk/view". No slash
     * is added between base and path.
     */
    override val url: String
        get() = "$baseUrl$path/$eventName"

    /**
     * Gson is looked up on first use and then reused, so building a request needs no Gson until
     * properties are read or written. A missing Gson throws IllegalStateException at that point.
     */
    val gson = ParametersHolder().let { parametersHolder ->
        SynchronizedLazyImpl({
            GlobalDiScope.provide(createKey("", Gson::class.java), parametersHolder) as Gson?
                ?: error("No value found for type ${Gson::class.java}")
        }, null)
    }

    private val eventProperties = ConcurrentHashMap<String, Any>()
    override val properties: MutableMap<String, Any>
        get() = eventProperties

    /**
     * Returns a fresh map decoded from the stored JSON, or an empty map when the key is absent or
     * the JSON decodes to null. Edits to it change nothing until written back.
     */
    fun getEventPropertiesMap(): MutableMap<String, Any> {
        return if (eventProperties.containsKey(PIXEL_EVENT_PROPERTIES_KEY)) {
            val eventPropertiesString = eventProperties[PIXEL_EVENT_PROPERTIES_KEY] as String
            val type = object : TypeToken<Map<String, Any>>() {}.type
            gson.value.fromJson<MutableMap<String, Any>>(eventPropertiesString, type) ?: mutableMapOf()
        } else {
            mutableMapOf()
        }
    }

    override fun putEventProperty(key: String, value: Any) {
        val eventPropertiesMap = getEventPropertiesMap().apply { put(key, value) }
        val eventPropertiesAsString = gson.value.toJson(eventPropertiesMap)
        eventProperties[PIXEL_EVENT_PROPERTIES_KEY] = eventPropertiesAsString
    }

    override fun putEventProperties(payload: Map<String, Any?>) {
        // Null values in payload are dropped, and other entries overwrite existing keys before the
        // merged map is re-encoded.
        val eventPropertiesMap = getEventPropertiesMap().apply { payload.forEach { (key, value) -> value?.let { put(key, it) } } }
        val eventPropertiesAsString = gson.value.toJson(eventPropertiesMap)
        eventProperties[PIXEL_EVENT_PROPERTIES_KEY] = eventPropertiesAsString
    }

    /** Adds [value] under [key] to the event properties. */
    fun addCustomProperty(key: String, value: Any) = putEventProperty(key, value)

    /** Adds the non-null entries of [payload] to the event properties. */
    fun putEventPropertiesRaw(payload: Map<String, Any?>) = putEventProperties(payload)

    /** Sets a request parameter beside the event properties. */
    fun putParam(key: String, value: Any) {
        // Written straight into the map, not into the JSON. Using the event_properties key here
        // replaces the stored JSON string.
        eventProperties[key] = value
    }

    /**
     * Null values are skipped, as in putEventProperties.
     */
    fun putParams(params: Map<String, Any?>) = params.forEach { (key, value) -> value?.let { putParam(key, it) } }

    fun addParam(key: String, value: Any) = putParam(key, value)

    fun addParams(params: Map<String, Any?>) = putParams(params)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasePixelEventRequest) return false
        if (eventName != other.eventName) return false
        if (path != other.path) return false
        return isFunctional == other.isFunctional
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + if (isFunctional) 1 else 0
        return result
    }

    override fun toString(): String =
        "BasePixelEventRequest(eventName=$eventName, path=$path, isFunctional=$isFunctional)"

    companion object {
        const val PIXEL_EVENT_PROPERTIES_KEY = "event_properties"
    }
}

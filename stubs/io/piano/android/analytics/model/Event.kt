// Stand-in for the Piano Analytics SDK's event model (not served by the registries here).
package io.piano.android.analytics.model

@JvmInline
value class PropertyName(val key: String)

class Property(val name: PropertyName, val value: Any)

class Event private constructor(val name: String, val properties: Set<Property>) {
    class Builder(private val name: String) {
        private val properties = mutableSetOf<Property>()

        fun properties(properties: Collection<Property>) = apply { this.properties += properties }

        fun build() = Event(name, properties.toSet())
    }
}

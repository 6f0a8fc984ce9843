// Stand-in for the Piano Analytics SDK's event model (see PianoAnalytics.kt).
package io.piano.android.analytics.model

class Event private constructor(val name: String, val properties: List<Property>) {
    class Builder(private val name: String) {
        private var properties: List<Property> = emptyList()

        fun properties(properties: List<Property>) = apply { this.properties = properties }

        fun build() = Event(name, properties)
    }
}

data class PropertyName(val key: String)

data class Property(val name: PropertyName, val value: Any)

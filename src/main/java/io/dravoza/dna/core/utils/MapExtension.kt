/*
 * Map helpers keyed by a configuration's name, falling back to its default when the key is absent
 * or maps to null.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.context.config.ArrayConfiguration
import io.dravoza.dna.core.context.config.Configuration

fun <T> Map<String, T>.getConfiguration(configuration: Configuration<out T>): T {
    return this[configuration.name] ?: configuration.defaultValue
}

fun <T> Map<String, Array<T>>.getConfiguration(configuration: ArrayConfiguration<T>): Array<T> {
    // Stored and default arrays both pass through the validator, and its result is returned.
    return configuration.validator.invoke(this[configuration.name] ?: configuration.defaultValue)
}

fun <T> MutableMap<String, T>.putConfiguration(configuration: Configuration<out T>, value: T) {
    this.put(configuration.name, value)
}

/*
 * Pairs a setting name with a typed default value.
 */
package io.dravoza.dna.core.context.config

data class Configuration<T>(
        val name: String,
        val defaultValue: T)

package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.context.config.ArrayConfiguration
import io.dravoza.dna.core.context.config.Configuration
import io.dravoza.dna.core.utils.getConfiguration
import java.util.HashMap
import org.json.JSONObject

/**
 * Typed configuration values, each map keyed by configuration name. All maps default to empty.
 */
class NativeConf(
        val peerAgentConfiguration: JSONObject = JSONObject(),
        val booleanConfigurations: Map<String, Boolean> = HashMap(),
        val stringConfigurations: Map<String, String> = HashMap(),
        val numberConfigurations: Map<String, Number> = HashMap(),
        val arrayStringConfigurations: Map<String, Array<String>> = HashMap()
) {

    /**
     * Raw lookup by name that returns null when the key is absent, unlike the typed overloads.
     */
    fun getStringConfiguration(configName: String): String? {
        return stringConfigurations[configName]
    }

    fun getStringConfiguration(config: Configuration<String>): String {
        return getConfiguration(stringConfigurations, config)
    }

    fun getNumericConfiguration(config: Configuration<out Number>): Number {
        return getConfiguration(numberConfigurations, config)
    }

    fun getBooleanConfiguration(config: Configuration<Boolean>): Boolean {
        return getConfiguration(booleanConfigurations, config)
    }

    fun getArrayStringConfiguration(config: ArrayConfiguration<String>): Array<String> {
        return getConfiguration(arrayStringConfigurations, config)
    }
}

/*
 * Groups remotely supplied settings into one mutable map per value type, plus a raw JSON object,
 * all empty by default. Each typed getter reads only its own map, so a key stored as a number is
 * not seen by the boolean getter.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.context.config.ArrayConfiguration
import io.dravoza.dna.core.context.config.Configuration
import io.dravoza.dna.core.utils.getConfiguration
import java.util.HashMap
import org.json.JSONObject

class NativeConf(
        val peerAgentConfiguration: JSONObject = JSONObject(),
        val booleanConfigurations: MutableMap<String, Boolean> = HashMap(),
        val stringConfigurations: MutableMap<String, String> = HashMap(),
        val numberConfigurations: MutableMap<String, Number> = HashMap(),
        val arrayStringConfigurations: MutableMap<String, Array<String>> = HashMap()
) {

    /**
     * Plain lookup by name that returns null when the key is absent, whereas the Configuration
     * overload has a non-null return type.
     */
    fun getStringConfiguration(configName: String): String? {
        return stringConfigurations[configName]
    }

    fun getStringConfiguration(config: Configuration<String>): String {
        return stringConfigurations.getConfiguration(config)
    }

    fun getNumericConfiguration(config: Configuration<out Number>): Number {
        return numberConfigurations.getConfiguration(config)
    }

    fun getBooleanConfiguration(config: Configuration<Boolean>): Boolean {
        return booleanConfigurations.getConfiguration(config)
    }

    fun getArrayStringConfiguration(config: ArrayConfiguration<String>): Array<String> {
        return arrayStringConfigurations.getConfiguration(config)
    }
}

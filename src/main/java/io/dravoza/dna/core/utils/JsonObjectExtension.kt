/*
 * Helpers over org.json objects build, walk, merge and count values and flatten a JSON tree into
 * the typed maps of a NativeConf. The path helpers create any missing levels on the way down.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.context.config.Configuration
import io.dravoza.dna.core.context.loader.NativeConf
import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray.isNotEmpty(): Boolean {
    return this.length() > 0
}

internal fun JSONArray.first(): Any {
    return this[0]
}

/**
 * The child is filled before it is stored under name, where it replaces any existing value, and
 * the receiver is returned.
 */
internal inline fun JSONObject.node(name: String, block: JSONObject.() -> Unit): JSONObject {
    val result = JSONObject()
    block.invoke(result)
    return put(name, result)
}

/**
 * A non-object found on the path is replaced by a new object: {"a":{"b":1}} with "a","b","c" turns
 * b into {} and returns the new c object. With no names the receiver is returned.
 */
internal fun JSONObject.getOrInsertJSONObject(vararg names: String): JSONObject {
    var result = this
    for (name in names) {
        val jsonObject = result.optJSONObject(name)
        if (jsonObject == null) {
            val resultTmp = JSONObject()
            result.put(name, resultTmp)
            result = resultTmp
        } else {
            result = jsonObject
        }
    }
    return result
}

internal fun JSONObject.insert(
        vararg names: String,
        block: JSONObject.(JSONObject) -> Unit
): JSONObject {
    val jsonObject = getOrInsertJSONObject(*names)
    block.invoke(jsonObject, jsonObject)
    return this
}

internal fun JSONObject.merge(other: JSONObject?): JSONObject {
    other?.let {
        for (name in it.keys()) {
            // Keys from other overwrite same-named keys of the receiver, and a null other leaves
            // the receiver unchanged.
            putOpt(name, it.get(name))
        }
    }
    return this
}

internal fun JSONObject.increment(key: String, l: Long = 1): JSONObject {
    // A missing key counts from 0, so increment("n", 3) on {} stores 3.
    put(key, optLong(key, 0L) + l)
    return this
}

internal fun JSONObject.parseConfigurations(nativeConf: NativeConf, prefix: String = "") {
    keys()?.forEach { key ->
        val nameKey = prefix + key
        // {"net":{"retries":3}} stores the number 3 under "net_retries", and values of any other
        // type are skipped.
        when (val value = opt(key)) {
            is Boolean -> {
                nativeConf.booleanConfigurations[nameKey] = value
            }
            is String -> {
                nativeConf.stringConfigurations[nameKey] = value
            }
            is Number -> {
                nativeConf.numberConfigurations[nameKey] = value
            }
            is JSONArray -> {
                value.parseArrayConfigurations(nativeConf, nameKey)
            }
            is JSONObject -> {
                value.parseConfigurations(nativeConf, "${key}_")
            }
        }
    }
}

internal fun JSONObject.put(configuration: Configuration<*>, value: Any?): JSONObject {
    return put(configuration.name, value)
}

internal fun JSONArray.parseArrayConfigurations(nativeConf: NativeConf, name: String) {
    when {
        // Only non-empty arrays whose first element is a String are stored, and all other arrays
        // are ignored.
        isNotEmpty() && first() is String -> {
            nativeConf.arrayStringConfigurations[name] = Array(length()) {
                getString(it)
            }
        }
    }
}

/*
 * Converts between JSON strings and objects, and can be extended with extra deserializers.
 */
package com.zendevia.json

interface FwJson {
    fun <T> fromJson(jsonStr: String, cls: Class<T>): T?

    fun toJson(any: Any?): String?

    fun addDeserializer(deserializer: Deserializer)
}

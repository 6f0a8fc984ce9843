package com.zendevia.common

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Locale
import kotlin.reflect.KClass

/**
 * A type adapter for sealed class / interfaces that adds in type information when
 * de/serializing. The actual adapters are provided from a map passed as parameter.
 * Structure of JSON should be { "<typeFieldName>": "name", ... }
 * The name is used to identify the subclass; an unknown name falls back to the factory's unknown type
 * if one is set.
 */
internal class SealedTypeAdapter(
    private val subclassToDelegate: Map<KClass<*>, TypeAdapter<Any>>,
    private val factory: SealedTypeAdapterFactory,
    private val elementTypeAdapter: TypeAdapter<JsonElement>
) : TypeAdapter<Any>() {

    override fun read(reader: JsonReader): Any {
        val jsonElement = elementTypeAdapter.read(reader)
        val jsonObject = jsonElement.asJsonObject

        // remove mutates the same tree that is later passed to the delegate, so subclasses never
        // see the type field.
        val typeJsonElement = jsonObject.remove(factory.typeFieldName)
        if (typeJsonElement == null) {
            throw JsonParseException(
                "cannot deserialize ${factory.baseType}" +
                    " because it does not define a field named ${factory.typeFieldName}"
            )
        }

        val typeName = typeJsonElement.asString
        // The name is lowercased first, so nameToSubclass keys must be lowercase. An unmatched
        // name falls back to unknownType.
        val subclass = factory.nameToSubclass[typeName.lowercase(Locale.ROOT)] ?: factory.unknownType
        if (subclass == null) {
            throw JsonParseException(
                "cannot find $typeName subclass of ${factory.baseType}"
            )
        }

        // Kotlin objects are returned as their singleton instance instead of being read by the delegate
        return subclass.objectInstance ?: subclassToDelegate[subclass]!!.fromJsonTree(jsonElement)
    }

    override fun write(writer: JsonWriter, value: Any) {
        val valueClass = value::class
        val simpleName = valueClass.simpleName!!
        // Looked up by exact runtime class; every serialized class needs its own entry, or !!
        // throws.
        val delegate = subclassToDelegate[valueClass]!!
        val jsonObject = delegate.toJsonTree(value).asJsonObject
        // Rejecting a clashing field keeps read from taking the subclass's own field for the type
        // tag.
        if (jsonObject.has(factory.typeFieldName)) {
            throw JsonParseException(
                "cannot serialize $simpleName because it already " +
                    "defines a field named ${factory.typeFieldName}"
            )
        }
        // The type field is added first so it precedes the delegate's fields. It keeps the simple
        // name's case, and read matches it case-insensitively.
        val typeObjectWithFields = JsonObject().apply {
            add(factory.typeFieldName, JsonPrimitive(simpleName))

            for ((key, jsonObj) in jsonObject.entrySet()) {
                add(key, jsonObj)
            }
        }

        elementTypeAdapter.write(writer, typeObjectWithFields)
    }
}

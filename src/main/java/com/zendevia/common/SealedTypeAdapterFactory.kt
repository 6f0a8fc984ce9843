package com.zendevia.common

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Gives Gson a [SealedTypeAdapter] for [baseType]: the JSON's [typeFieldName] names the subclass by
 * its simple name in lowercase; a name no subclass has reads as [unknownType].
 */
internal class SealedTypeAdapterFactory(
    val baseType: KClass<*>,
    val typeFieldName: String,
    val unknownType: KClass<*>? = null,
) : TypeAdapterFactory {
    val nameToSubclass: Map<String, KClass<*>> =
        baseType.sealedSubclasses.associateBy { it.simpleName!!.lowercase(Locale.ROOT) }

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != baseType.java) return null
        val delegates = baseType.sealedSubclasses.associateWith {
            gson.getDelegateAdapter(this, TypeToken.get(it.java)) as TypeAdapter<Any>
        }
        return SealedTypeAdapter(delegates, this, gson.getAdapter(JsonElement::class.java)).nullSafe() as TypeAdapter<T>
    }
}

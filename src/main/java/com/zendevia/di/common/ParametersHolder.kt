package com.zendevia.di.common

/** The parameters of one resolution. */
class ParametersHolder(val parameters: List<DiParameter<*>> = emptyList()) {

    /** The first value that is an instance of [clazz] and carries [qualifier]. */
    fun <T> getOrNull(clazz: Class<T>, qualifier: String = ""): T? {
        val type: Class<*> = (clazz as Class<*>).kotlin.javaObjectType
        @Suppress("UNCHECKED_CAST")
        return parameters.firstOrNull { it.qualifier == qualifier && type.isInstance(it.value) }?.value as T?
    }

    inline fun <reified T> getOrNull(qualifier: String = ""): T? = getOrNull(T::class.java, qualifier)
}

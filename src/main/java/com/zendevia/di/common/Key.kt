package com.zendevia.di.common

/**
 * Identifies a binding: the qualifier text plus the class. Primitive classes are stored boxed, so
 * `Boolean::class.java` and `Boolean::class.javaObjectType` name the same binding.
 */
data class Key(val qualifier: String, val clazz: Class<*>)

fun createKey(qualifier: String = "", clazz: Class<*>): Key = Key(qualifier, clazz.kotlin.javaObjectType)

inline fun <reified T> createKey(qualifier: String = ""): Key = createKey(qualifier, T::class.java)

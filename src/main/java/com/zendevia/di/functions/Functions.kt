/*
 * Top-level entry points: startDi fills the global scope, module and scope build unbound
 * containers, and provide resolves from the global scope while lazyInject uses the receiver's
 * scope when it has one.
 */
package com.zendevia.di.functions

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject as scopeLazyInject

/** Installs the SDK's service modules into [GlobalDiScope]. */
fun startDi(init: DiScope.() -> Unit) {
    // Runs init with GlobalDiScope as receiver; what earlier calls installed stays in place.
    GlobalDiScope.init()
}

fun module(block: DiModule.() -> Unit): DiModule = DiModule().apply(block)

/** A new, unbound scope filled by [init]. */
fun scope(init: DiScope.() -> Unit): DiScope = DiScope().apply(init)

/**
 * The vararg order is kept and ParametersHolder.getOrNull returns the first match, so an earlier
 * parameter beats a later one with the same class and qualifier.
 */
fun parametersOf(vararg parameters: DiParameter<*>): ParametersHolder = ParametersHolder(parameters.toList())

inline fun <reified T> provide(parametersHolder: ParametersHolder = ParametersHolder(), qualifier: String = ""): T =
    GlobalDiScope.provide(createKey(qualifier, T::class.java), parametersHolder)

inline fun <reified T> Any.lazyInject(
    qualifier: String = "",
    parametersHolder: ParametersHolder = ParametersHolder(),
): Lazy<T> = scopeLazyInject(qualifier, parametersHolder)

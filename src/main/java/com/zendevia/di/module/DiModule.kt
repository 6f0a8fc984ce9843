package com.zendevia.di.module

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope

/**
 * A set of bindings. Single bindings ([singleProvide], [bindProvider]) are built once per scope
 * that resolves them; factory bindings ([factoryProvide], entries put straight into [factories])
 * on every resolution. While a binding is built, this module's own lookups go through the scope
 * that resolves it, so one module value can be installed into many scopes.
 */
open class DiModule {

    val factories: MutableMap<Key, (ParametersHolder) -> Any?> = LinkedHashMap()

    internal val definitions: MutableMap<Key, Definition> = LinkedHashMap()

    /** The scope this module resolves its own lookups in; the global scope until installed. */
    var owner: DiScope? = null

    class Definition(val single: Boolean, val block: (ParametersHolder) -> Any?)

    fun <T> singleProvide(clazz: Class<T>, qualifier: String = "", factory: (ParametersHolder) -> T) {
        definitions[createKey(qualifier, clazz)] = Definition(true, factory)
    }

    fun <T> factoryProvide(clazz: Class<T>, qualifier: String = "", factory: (ParametersHolder) -> T) {
        definitions[createKey(qualifier, clazz)] = Definition(false, factory)
    }

    inline fun <reified T> singleProvide(qualifier: String = "", noinline factory: (ParametersHolder) -> T) =
        singleProvide(T::class.java, qualifier, factory)

    inline fun <reified T> factoryProvide(qualifier: String = "", noinline factory: (ParametersHolder) -> T) =
        factoryProvide(T::class.java, qualifier, factory)

    /** Binds [provider] as a single: it runs once per scope. */
    fun <T> bindProvider(key: Key, provider: (ParametersHolder) -> T) {
        definitions[key] = Definition(true, provider)
    }

    fun <T> provide(key: Key, parametersHolder: ParametersHolder = ParametersHolder()): T =
        (owner ?: GlobalDiScope).provide(key, parametersHolder)

    fun <T> provideOrNull(key: Key, parametersHolder: ParametersHolder = ParametersHolder()): T? =
        (owner ?: GlobalDiScope).provideOrNull(key, parametersHolder)

    inline fun <reified T> provide(qualifier: String = ""): T = provide(createKey(qualifier, T::class.java))

    inline fun <reified T> get(qualifier: String = ""): T = provide(createKey(qualifier, T::class.java))

    inline fun <reified T> getOrNull(qualifier: String = ""): T? = provideOrNull(createKey(qualifier, T::class.java))
}

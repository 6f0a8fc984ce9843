package com.zendevia.di.scope

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Modules resolved together. A lookup tries this scope's modules (the last installed first), then
 * the parameters of the lookup, then the parent scope, and at the root the global scope.
 * A bound scope is findable by its [scopeId], so children can attach to it.
 */
open class DiScope {

    val scopeId: String = UUID.randomUUID().toString()

    var parentScope: DiScope? = null

    val modules = mutableListOf<DiModule>()
    private val singles = HashMap<Key, Any?>()

    /** Installs [module]; its bindings take over the keys they share with earlier ones. */
    fun module(module: DiModule) {
        synchronized(this) {
            module.owner = this
            modules.add(module)
            (module.definitions.keys + module.factories.keys).forEach { singles.remove(it) }
        }
    }

    fun module(block: DiModule.() -> Unit) = module(DiModule().apply(block))

    /** Installs each of [modules]: a [DiModule], a `DiModule.() -> Unit` or a list of these. */
    fun modules(vararg modules: Any) {
        modules.forEach { install(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun install(module: Any) {
        when (module) {
            is DiModule -> module(module)
            is Iterable<*> -> module.forEach { it?.let(::install) }
            else -> module(module as DiModule.() -> Unit)
        }
    }

    internal fun resolve(key: Key, parametersHolder: ParametersHolder): Any? {
        val found = synchronized(this) {
            modules.asReversed().firstNotNullOfOrNull { module ->
                module.definitions[key]?.let { definition -> { build(module, key, definition, parametersHolder) } }
                    ?: module.factories[key]?.let { factory -> { module.within { factory(parametersHolder) } } }
            }
        }
        if (found != null) return found()
        parametersHolder.getOrNull(key.clazz, key.qualifier)?.let { return it }
        val parent = parentScope ?: GlobalDiScope.takeIf { it !== this }
        return parent?.resolve(key, parametersHolder) ?: NotFound
    }

    private fun build(module: DiModule, key: Key, definition: DiModule.Definition, parametersHolder: ParametersHolder): Any? {
        if (!definition.single) return module.within { definition.block(parametersHolder) }
        synchronized(this) {
            if (singles.containsKey(key)) return singles[key]
        }
        val value = module.within { definition.block(parametersHolder) }
        synchronized(this) {
            return if (singles.containsKey(key)) singles[key] else value.also { singles[key] = it }
        }
    }

    /**
     * Runs [block] with this module's lookups going through this scope. One lock for all modules:
     * a lock per module, taken in nested lookups across modules, could deadlock two threads.
     */
    private fun <R> DiModule.within(block: () -> R): R = synchronized(DiScope) {
        val previous = owner
        owner = this@DiScope
        try {
            block()
        } finally {
            owner = previous
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> provideOrNull(key: Key, parametersHolder: ParametersHolder = ParametersHolder()): T? {
        val value = resolve(key, parametersHolder)
        return if (value === NotFound) null else value as T?
    }

    /** Throws IllegalStateException when nothing is bound under [key]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provide(key: Key, parametersHolder: ParametersHolder = ParametersHolder()): T {
        val value = resolve(key, parametersHolder)
        check(value !== NotFound) { "No value found for type ${key.clazz} (qualifier '${key.qualifier}')" }
        return value as T
    }

    inline fun <reified T> provide(qualifier: String = ""): T = provide(createKey(qualifier, T::class.java))

    inline fun <reified T> provideOrNull(qualifier: String = ""): T? = provideOrNull(createKey(qualifier, T::class.java))

    /** Makes this scope findable by its id, resolving through [parent] (the global scope when null). */
    open fun bind(parent: DiScope?) {
        parentScope = parent
        bound[scopeId] = this
    }

    /** Detaches this scope from its parent and drops its singletons. */
    open fun unbind() {
        bound.remove(scopeId)
        parentScope = null
        synchronized(this) { singles.clear() }
    }

    internal object NotFound

    companion object {
        private val bound = ConcurrentHashMap<String, DiScope>()

        fun find(scopeId: String): DiScope? = bound[scopeId]
    }
}

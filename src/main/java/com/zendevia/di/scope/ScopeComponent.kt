package com.zendevia.di.scope

/** Something that resolves its dependencies from [scope]. */
interface ScopeComponent {
    val scope: DiScope

    /**
     * Binds [scope] under the scope with id [parentScopeId]; without an id it is bound at the
     * root. An id that names no bound scope leaves the scope without a parent.
     */
    fun bindDi(parentScopeId: String? = null) {
        if (parentScopeId == null) {
            scope.bind(null)
        } else {
            val parent = DiScope.find(parentScopeId)
            scope.bind(parent)
        }
    }

    /** Called before [scope] is unbound, to release what was taken from it. */
    fun onScopeUnBinding() {}

    fun unbindDi() {
        onScopeUnBinding()
        scope.unbind()
    }
}

/** Resolves lazily from the receiver's scope when it is a [ScopeComponent], else globally. */
inline fun <reified T> Any.lazyInject(
    qualifier: String = "",
    parametersHolder: com.zendevia.di.common.ParametersHolder = com.zendevia.di.common.ParametersHolder(),
): Lazy<T> = com.zendevia.di.lazy.SynchronizedLazyImpl({
    ((this as? ScopeComponent)?.scope ?: com.zendevia.di.GlobalDiScope)
        .provide<T>(com.zendevia.di.common.createKey(qualifier, T::class.java), parametersHolder)
})

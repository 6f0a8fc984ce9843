package com.zendevia.di.common

/** Builds the value of a binding from the parameters of a resolution. */
interface TypeFactory<T> : (ParametersHolder) -> T {
    fun build(paramsHolder: ParametersHolder): T

    override fun invoke(paramsHolder: ParametersHolder): T = build(paramsHolder)
}

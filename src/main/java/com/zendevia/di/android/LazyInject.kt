/*
 * Forwards to the scope package's lazyInject: the value resolves on first read, from the
 * receiver's scope or globally.
 */
package com.zendevia.di.android

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.lazyInject as scopeLazyInject

inline fun <reified T> Any.lazyInject(
    qualifier: String = "",
    parametersHolder: ParametersHolder = ParametersHolder(),
): Lazy<T> = scopeLazyInject(qualifier, parametersHolder)

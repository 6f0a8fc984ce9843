package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The first value of [flow]. */
internal class FirstValueCollector<T>(private val flow: Flow<T>) {
    suspend fun first(): T = flow.first()
}

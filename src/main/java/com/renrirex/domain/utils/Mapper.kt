/*
 * Converts T1 to T2; mapAll applies map to each element in order.
 */
package com.renrirex.domain.utils

interface Mapper<T1, T2> {
    fun map(source: T1): T2
    fun mapAll(source: Collection<T1>): Collection<T2> {
        return source.map { map(it) }
    }
}

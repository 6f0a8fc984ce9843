package com.caltefen.ktor.moshi

import com.squareup.moshi.Moshi
import io.ktor.http.ContentType
import io.ktor.serialization.Configuration

/**
 * Registers Moshi as the converter for application/json. With no argument, a plain Moshi with no
 * extra adapters is used.
 */
fun Configuration.moshi(moshi: Moshi = Moshi.Builder().build()) {
    // Only JSON content is handled by this converter.
    register(contentType = ContentType.Application.Json, converter = MoshiConverter(moshi = moshi))
}

/**
 * Adds custom moshi support to [Configuration] builder.
 * Usage:
 * ```
 * install(ContentNegotiation) {
 *     moshi {
 *         add(KotlinJsonAdapterFactory())
 *     }
 * }
 * ```
 * @param block allows moshi customization by calling [Moshi.Builder] builder methods on received [Moshi.Builder] instance
 */
fun Configuration.moshi(block: Moshi.Builder.() -> Unit) = Moshi.Builder().apply(block).build().let { moshi ->
    moshi(moshi = moshi)
}

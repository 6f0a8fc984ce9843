/*
 * Unchecked exception carrying a numeric code, error text and optional identifiers that default to
 * null.
 */
package com.renrirex.networking.models.wrappers

data class ApiException(
    val code: Int,
    val errorMessage: String,
    val errorId: Int? = null,
    val apiCode: String? = null
): RuntimeException()

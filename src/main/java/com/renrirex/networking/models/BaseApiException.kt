/*
 * An unchecked exception carrying an HTTP-style code and a string API code.
 */
package com.renrirex.networking.models

data class BaseApiException(
    val code: Int,
    val apiCode: String
) : RuntimeException()

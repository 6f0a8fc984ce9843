/*
 * Holds a message and an optional Errors object from an auth call.
 */
package com.welmeren.common.data.models.api

data class MMAuthResponse(
        val errors : Errors?,
        val message: String
)

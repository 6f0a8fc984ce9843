/*
 * Request body pairing an email and a password, both private and fixed at construction.
 */
package com.welmeren.common.data.models.api

class MMAuthLoginRequestBody (
        private val email: String,
        private val password: String
)

/*
 * Request body holding one email value, kept private so callers cannot read it back.
 */
package com.welmeren.common.data.models.api

class MMAuthForgotPasswordRequestBody(
        private val email: String
)

package com.renrirex.domain.models.authentication

/**
 * Where the authentication screen was opened from; paramName travels in navigation arguments and
 * in the authentication URL.
 */
enum class AuthenticationEntryPoint(val paramName: String) {
    LOGIN_BUTTON("login_button"),
    REGISTER_BUTTON("register_button");

    companion object {
        /** An unknown or missing name opens the login. */
        fun getByParamName(paramName: String?): AuthenticationEntryPoint =
            entries.firstOrNull { it.paramName == paramName } ?: LOGIN_BUTTON
    }
}

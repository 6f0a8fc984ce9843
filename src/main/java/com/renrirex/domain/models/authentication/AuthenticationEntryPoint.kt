package com.renrirex.domain.models.authentication

/**
 * Where the authentication screen was opened from; paramName travels in navigation arguments and
 * in the authentication URL as its screen (the fragment's argument defaults to "login", and the
 * registration wall turns "screen=login" into "screen=register").
 */
enum class AuthenticationEntryPoint(val paramName: String) {
    LOGIN_BUTTON("login"),
    REGISTER_BUTTON("register");

    companion object {
        /** An unknown or missing name opens the login. */
        fun getByParamName(paramName: String?): AuthenticationEntryPoint =
            entries.firstOrNull { it.paramName == paramName } ?: LOGIN_BUTTON
    }
}

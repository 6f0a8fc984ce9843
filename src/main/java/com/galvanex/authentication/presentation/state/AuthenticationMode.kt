/*
 * Pairs each authentication mode with the title shown on its call-to-action button.
 */
package com.galvanex.authentication.presentation.state

enum class AuthenticationMode(
    val ctaTitle: String,
) {
    Login(ctaTitle = "Login"),
    Register(ctaTitle = "Sign Up"),
}

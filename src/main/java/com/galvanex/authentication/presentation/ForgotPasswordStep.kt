/*
 * Lists the steps of the forgot-password flow, from entering an email through to success.
 */
package com.galvanex.authentication.presentation

enum class ForgotPasswordStep {
    EnterEmail,
    VerificationCode,
    CreatePassword,
    Success,
}

/*
 * Sealed set of two singleton passkey enrollment states, Initial and Registered.
 */
package com.renrirex.domain.models

sealed class PasskeyEnrollmentStatus {
    data object Initial : PasskeyEnrollmentStatus()
    data object Registered : PasskeyEnrollmentStatus()
}

/*
 * Names the three screen modes of the subscription reminder flow.
 */
package com.galvanex.authentication.presentation.subscriptionreminder

internal enum class ScreenState {
    SIGN_IN, SING_UP, SIGN_UP_REMINDER
}

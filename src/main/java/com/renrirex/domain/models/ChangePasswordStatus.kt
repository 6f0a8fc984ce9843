/*
 * Two-state status for a password change: initial, or changed.
 */
package com.renrirex.domain.models

sealed class ChangePasswordStatus {
    data object Initial: ChangePasswordStatus()
    data object Changed: ChangePasswordStatus()
}

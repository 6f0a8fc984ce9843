/*
 * Passkey outcome: response JSON, user cancellation, no usable credential, or an error message.
 */
package com.renrirex.core.passkey

sealed interface PasskeyResult {
    data class Success(val credentialResponseJson: String) : PasskeyResult
    data object UserCancelled : PasskeyResult
    data object NoCredentialAvailable : PasskeyResult
    data class Failure(val message: String) : PasskeyResult
}

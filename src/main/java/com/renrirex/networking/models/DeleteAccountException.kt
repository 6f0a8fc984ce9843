/*
 * Thrown by PianoMapper when an account deletion response code is not zero.
 */
package com.renrirex.networking.models

class DeleteAccountException(
    val errorCode: Int?,
) : Exception()

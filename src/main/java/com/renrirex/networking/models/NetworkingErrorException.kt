/*
 * A Throwable holding an optional error code and no message or cause.
 */
package com.renrirex.networking.models

class NetworkingErrorException(
    val errorCode: Int?
) : Throwable()

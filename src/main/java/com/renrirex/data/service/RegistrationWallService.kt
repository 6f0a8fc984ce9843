/*
 * Reports through a callback, without suspending, whether the registration wall may be skipped.
 */
package com.renrirex.data.service

interface RegistrationWallService {
    fun canSkipRegistrationWall(onComplete: (Boolean) -> Unit)
}

/*
 * Declares a no-argument, non-suspending sync action invoked with call syntax.
 */
package com.renrirex.domain.usecases

interface SyncActiveSubscriptionUseCase {
    operator fun invoke()
}

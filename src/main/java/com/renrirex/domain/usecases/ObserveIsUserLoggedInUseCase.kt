/*
 * Exposes login state as a flow that combines the auth store's logged-in flag with the user-name
 * flow.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.datastore.AuthDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveIsUserLoggedInUseCase @Inject constructor(
    private val userAuthDataStore: AuthDataStore,
    private val getUserName: GetUserNameUseCase
) {

    operator fun invoke(): Flow<Boolean> {
        // combine waits for both flows to emit, then re-emits on each change; a null name yields
        // false.
        return userAuthDataStore.isLoggedIn.combine(getUserName()) { isLoggedIn, userName ->
            isLoggedIn && userName != null
        }
    }
}

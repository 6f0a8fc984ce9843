/*
 * Answers whether the user is logged in by suspending until the auth data store's flow yields its
 * first value.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.datastore.AuthDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class IsUserLoggedInUseCase @Inject constructor(private val userAuthDataStore: AuthDataStore) {
    suspend operator fun invoke(): Boolean = userAuthDataStore.isLoggedIn.first()

}

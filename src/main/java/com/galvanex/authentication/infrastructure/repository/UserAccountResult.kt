/*
 * Turns an account-update result into a UserAccount result. Error and Loading pass through, and
 * Success wraps the given user's data as the account.
 */
package com.galvanex.authentication.infrastructure.repository

import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccount
import com.renrirex.domain.models.wrappers.Result

internal fun Result<Unit>.toUserAccount(result: Result.Success<User>): Result<UserAccount> {
    return when (this) {
        is Result.Error -> Result.Error(error)
        Result.Loading -> Result.Loading
        is Result.Success -> Result.Success(
            UserAccount(
                user = result.data,
            ),
        )
    }
}

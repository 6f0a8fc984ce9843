/*
 * Declares a cache for the user, their account data, premium status and saved article ids, each
 * exposed as a StateFlow. There is a setter for each value, and clear calls exist only for the
 * user and their data.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface UserCacheService {
    val user: StateFlow<Result<User>>
    val userData: StateFlow<Result<PianoUserData>>
    val isPremium: StateFlow<Boolean>
    val savedArticlesIds: StateFlow<Result<List<String>>>

    fun saveUser(user: User)
    fun clearUser()
    fun saveUserData(userData: Result<PianoUserData>)
    fun clearUserData()
    fun setPremiumStatus(premium: Boolean)
    fun saveSavedArticlesIds(savedArticlesIds: List<String>)
}

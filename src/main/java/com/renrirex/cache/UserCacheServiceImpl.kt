/*
 * Holds the signed-in user's state as state flows that start in Loading, with premium starting
 * false, and that the save methods overwrite. clearUser resets the user, saved article ids and
 * premium flag together but leaves userData alone; clearUserData resets userData on its own.
 * saveUserData takes a whole Result, so an error can be stored as it comes.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.wrappers.Result

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserCacheServiceImpl @Inject constructor(
) : UserCacheService {

    private val _user: MutableStateFlow<Result<User>> = MutableStateFlow(Result.Loading)
    override val user: StateFlow<Result<User>> = _user.asStateFlow()

    private val _userData: MutableStateFlow<Result<PianoUserData>> =
        MutableStateFlow(Result.Loading)
    override val userData: StateFlow<Result<PianoUserData>> = _userData
    private val _savedArticlesIds: MutableStateFlow<Result<List<String>>> =
        MutableStateFlow(Result.Loading)
    override val savedArticlesIds: StateFlow<Result<List<String>>> = _savedArticlesIds

    private val _isPremium: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    override val isPremium: StateFlow<Boolean> = _isPremium


    override fun saveUser(user: User) {
        _user.update { Result.Success(user) }
    }

    override fun setPremiumStatus(premium: Boolean) {
        _isPremium.update { premium }
    }


    override fun saveSavedArticlesIds(savedArticlesIds: List<String>) {
        _savedArticlesIds.update { Result.Success(savedArticlesIds) }
    }

    /**
     * userData is not reset here; call clearUserData as well to reset it.
     */
    override fun clearUser() {
        _user.update { Result.Loading }
        _savedArticlesIds.update { Result.Loading }
        _isPremium.update { false }
    }

    override fun clearUserData() {
        _userData.update { Result.Loading }
    }

    /**
     * Stores the Result as given, so an Error or Loading replaces any earlier success.
     */
    override fun saveUserData(userData: Result<PianoUserData>) {
        _userData.update { userData }
    }

}

/*
 * Stores a chat username and two boolean flags in a key-value store, each under its own key. The
 * calls are independent and need no order. Both flags read as false until they are set, and a
 * blank stored username reads as null.
 */
package com.zendevia.channelconn.username

import com.zendevia.storage.KeyValueStorage

class LivestreamUsernameStorage(
    private val storage: KeyValueStorage
) {
    fun markCustomizedUsername(isManual: Boolean) {
        storage.setValue(CUSTOMIZED_UPDATE_USERNAME_KEY, isManual)
    }

    fun setUpdateUsernameByUser(isUpdate: Boolean) {
        storage.setValue(UPDATE_USERNAME_BY_USER_KEY, isUpdate)
    }

    fun getUsername(): String? {

        val username = storage.getString(CHAT_USERNAME_KEY)

        // Blank covers an empty or whitespace-only string, so a stored "  " returns null, the same
        // as no username.
        return if (username.isBlank()) {
            null
        } else {
            username
        }
    }

    fun isMarkCustomizedUsername(): Boolean {
        return storage.getBoolean(CUSTOMIZED_UPDATE_USERNAME_KEY, false)
    }

    fun setUsername(username: String?) {
        // A null username removes the key instead of writing a value.
        username?.let {
            storage.setValue(CHAT_USERNAME_KEY, username)
        } ?: kotlin.run {
            storage.clearValue(CHAT_USERNAME_KEY)
        }
    }

    fun isUpdateUsernameByUser(): Boolean {
        return storage.getBoolean(UPDATE_USERNAME_BY_USER_KEY, false)
    }

    companion object {
        private const val CHAT_USERNAME_KEY: String = "chat_username"
        private const val CUSTOMIZED_UPDATE_USERNAME_KEY: String = "is_customized_username"
        private const val UPDATE_USERNAME_BY_USER_KEY: String = "is_update_username_by_user"
    }
}

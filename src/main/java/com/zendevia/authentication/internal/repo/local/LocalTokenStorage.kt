package com.zendevia.authentication.internal.repo.local

import com.google.gson.Gson
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.storage.KeyValueStorage

/** Where the last token result is kept, as JSON, between launches. */
internal class LocalTokenStorage(
    val storage: KeyValueStorage,
    val gson: Gson,
    val logger: AuthLogger,
)

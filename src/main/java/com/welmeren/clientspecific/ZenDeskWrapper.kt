package com.welmeren.clientspecific

import android.content.Context
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig

/**
 * Both functions are no-ops, so callers may invoke them unconditionally.
 */
fun init(context: Context, zenDeskConfig: ZenDeskConfig) {
    // Zendesk is not supported here.
}

fun setUserIdentity(isLoggedIn: Boolean, userEmail: String, userId: String, userName: String, context: Context) {
    // Zendesk is not supported here.
}

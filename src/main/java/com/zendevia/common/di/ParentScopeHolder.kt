package com.zendevia.common.di

import com.zendevia.di.scope.DiScope

/**
 * Keeps an embed's scope alive for the full-screen player after the embed itself is gone: the
 * feed view hands its scope over here when it is destroyed while its feed is full screen.
 */
class ParentScopeHolder {
    @Volatile
    private var heldScope: DiScope? = null

    val scope: DiScope?
        get() = heldScope

    fun setScope(scope: DiScope?) {
        heldScope = scope
    }
}

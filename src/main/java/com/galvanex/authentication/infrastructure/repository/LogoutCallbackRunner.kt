/*
 * Calls the logout callback directly, on whatever thread invokes it.
 */
package com.galvanex.authentication.infrastructure.repository

internal fun runLogoutCallback(onLogout: () -> Unit) = onLogout()

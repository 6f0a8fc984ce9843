package com.zendevia.authentication.internal.repo.remote

/** The outcome of one token request. */
internal sealed interface RemoteTokenResult

/** A 401: with [hasRefreshToken] the refresh was refused and a guest token may still be had. */
internal data class AccessDeniedResponse(val hasRefreshToken: Boolean) : RemoteTokenResult

internal object EmptyBodyResponse : RemoteTokenResult

/*
 * Wraps a failed login's response so error handlers can inspect it.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.MMAuthLoginResponse

class LoginThrowable(var errorResponse: MMAuthLoginResponse) : Throwable()

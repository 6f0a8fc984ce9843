/*
 * Carries the failed account-edit response so handlers can read its details.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.LaravelAPIResponse
import com.welmeren.common.data.models.api.models.MmUser

class EditAccountThrowable(var errorResponse: LaravelAPIResponse<MmUser>) : Throwable()

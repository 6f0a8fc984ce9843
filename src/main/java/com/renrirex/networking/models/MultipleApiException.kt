/*
 * An unchecked exception that gathers several BaseApiException errors into one list.
 */
package com.renrirex.networking.models

data class MultipleApiException(val apiErrors: List<BaseApiException>) : RuntimeException()

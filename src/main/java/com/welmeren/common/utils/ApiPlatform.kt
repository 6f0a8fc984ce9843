package com.welmeren.common.utils

/**
 * "" for a missing text.
 */
fun orEmpty(value: String?): String = value ?: ""

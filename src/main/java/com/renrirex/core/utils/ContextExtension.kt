/*
 * Context helpers for finding the hosting Activity and for checking a runtime permission.
 */
package com.renrirex.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager

fun Context.findActivity(): Activity {
    return findActivityOrNull() ?: throw IllegalStateException("Activity not found")
}

/**
 * Unwraps ContextWrapper layers through baseContext until it reaches an Activity. A plain
 * non-wrapper context ends the walk with null.
 */
fun Context.findActivityOrNull(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Context.isPermissionGranted(permission: String): Boolean {
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/*
 * Answers two device questions about picture-in-picture: whether the system declares the PiP
 * feature, and whether the app-op setting for this app's uid and package is currently allowed.
 */
package com.zendevia.player.common.internal.pip

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

internal class AndroidPipUtils(private val context: Context) {

    @SuppressLint("InlinedApi")
    fun isPipAllowedInSettings(): Boolean {
        // From API 29 the non-deprecated unsafeCheckOpNoThrow is used. In both branches a missing
        // AppOpsManager counts as not allowed, because a null result never equals MODE_ALLOWED.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED)
        } else {
            @Suppress("DEPRECATION")
            ((context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED)
        }
    }

    fun isPipSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

}

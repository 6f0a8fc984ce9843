/*
 * Reports the application's package name, read from applicationInfo, as its bundle id.
 */
package io.dravoza.dna.core.context

import android.content.Context

internal fun Context.bundleId(): String {
    return applicationInfo.packageName
}

/*
 * Reads the package name, scheme, deep link and display name from string resources. It builds the
 * launch URI by adding a referrer parameter that names the calling app.
 */
package com.welmeren.common.presentation.player

import android.content.Context
import android.net.Uri
import com.welmeren.common.R

class BbcExternalPlayer(private val context: Context) : ExternalPlayer() {
    override val packageName: String = context.getString(R.string.bbc_iplayer_package_name)
    private val baseUrl = context.getString(R.string.bbc_iplayer_base_url)
    override val baseScheme = context.getString(R.string.bbc_iplayer_base_scheme)
    override val baseDeepLink = context.getString(R.string.bbc_iplayer_base_deep_link)
    override val displayName: String = context.getString(R.string.bbc_iplayer)

    override fun buildUri(url: String, context: Context): Uri {
        val packageName = context.packageName
        // Dots in the caller's package become underscores; e.g. "com.example.app" yields
        // "?bbc_referrer=com_example_app" after the URL.
        return Uri.parse("$url?bbc_referrer=${packageName.replace(".", "_")}")
    }
}

// Stand-in for the consent library's cookies contract (absent, not served): what a vendor's
// cookies list shows, and one item of a vendor's device storage disclosure.
package com.lanrezo.cmplib

import com.google.gson.annotations.SerializedName

interface CookiesView {
    fun showEmpty()

    fun showCookies(cookieItems: List<CookieItem>)
}

data class CookieItem(
    @SerializedName("identifier")
    val identifier: String,
)

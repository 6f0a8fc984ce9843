// Stand-in for the consent library's cookies loader (absent, not served): reads a vendor's device
// storage disclosure from the vendor's address off the main thread and hands its items to the main
// thread; none without an address or when it can't be read.
package com.lanrezo.cmplib

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.net.URL
import kotlin.concurrent.thread

class CookiesManager(private val url: String?) {

    fun loadCookies(callback: (List<CookieItem>) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread(name = "cmp-cookies") {
            val items = try {
                url?.let { Gson().fromJson(URL(it).readText(), Disclosure::class.java).disclosures }.orEmpty()
            } catch (e: Exception) {
                Timber.w(e, "device storage disclosure not read from %s", url)
                emptyList()
            }
            main.post { callback(items) }
        }
    }

    private class Disclosure(@SerializedName("disclosures") val disclosures: List<CookieItem>?)
}

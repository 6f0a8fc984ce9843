/*
 * Keeps cookies in a map keyed by name, domain and path, so a later cookie with the same three
 * values replaces the earlier one. Both methods synchronize on the jar, so two threads never use
 * the plain map at once. Expired cookies stay in the map and are only filtered out on load.
 */
package io.dravoza.dna.core.utils

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.Collections

/**
 * Implementation of [CookieJar] that saves the response [Cookie] on memory.
 * The [Cookie] is loaded if the expiresAt hasn't expired yet.
 */
internal class InMemoryCookieJar : CookieJar {

    private val cookieStore: MutableMap<CookieKey, Cookie> = mutableMapOf()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // The response URL is not used here, since each cookie carries its own domain and path,
        // which loadForRequest checks through matches.
        cookies.forEach { cookie ->
            cookieStore[CookieKey(cookie)] = cookie
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // One timestamp serves the whole pass, and a cookie whose expiresAt equals it already
        // counts as expired.
        val currentTimeMillis = System.currentTimeMillis()
        return cookieStore.takeIf {
            it.isNotEmpty()
        }?.values?.filter { cookie ->
            cookie.expiresAt > currentTimeMillis && cookie.matches(url)
        }?.toList() ?: Collections.emptyList()
    }

    /**
     * Equality over the three fields lets a new cookie with the same key replace the old one in
     * the map.
     */
    private class CookieKey(cookie: Cookie) {
        private val name: String? = cookie.name
        private val domain: String? = cookie.domain
        private val path: String? = cookie.path

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as CookieKey

            if (name != other.name) return false
            if (domain != other.domain) return false
            if (path != other.path) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (domain?.hashCode() ?: 0)
            result = 31 * result + (path?.hashCode() ?: 0)
            return result
        }
    }
}

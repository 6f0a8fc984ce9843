/*
 * Holds a single base URL constant named BASE_SHARE_URL.
 */
package com.renrirex.core.utils

object FireworkConstants {
    const val BASE_SHARE_URL = "https://www.newsportal.example/"
}

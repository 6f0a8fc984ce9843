/*
 * Extracts an image URL string or a Uvid string from HTML, nullable.
 */
package com.renrirex.domain.utils

interface HtmlParser {
    fun extractImageStringUrl(htmlText: String): String?
    fun extractVideoUvid(htmlText: String): String?
}

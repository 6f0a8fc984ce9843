/*
 * Reads article HTML in two ways: HtmlCompat in legacy mode renders it as styled text, and Jsoup
 * parses it as a body fragment so that single attributes can be pulled from the first img or div.
 */
package com.renrirex.data.parsers

import android.text.Spannable

import androidx.core.text.HtmlCompat

import com.renrirex.domain.utils.HtmlParser

import javax.inject.Inject

import org.jsoup.Jsoup

class ArticleHtmlParser @Inject constructor() : HtmlParser {
    fun extractArticleText(htmlText: String): Spannable {
        val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return spanned as Spannable
    }

    override fun extractImageStringUrl(htmlText: String): String? {
        val body = Jsoup.parseBodyFragment(htmlText).body()
        val img = body.getElementsByTag(ImageTag).firstOrNull()
        // The result is null only when the fragment has no img. The first img in document order
        // wins, even if a later one carries the attribute.
        return img?.attr(DataRunnerAttribute)
    }

    override fun extractVideoUvid(htmlText: String): String? {
        val body = Jsoup.parseBodyFragment(htmlText).body()
        // Takes the first div in document order, which is the video container.
        val div = body.getElementsByTag(ContainerTag).firstOrNull()
        return div?.attr(DataUvidAttribute)
    }
}

internal const val ImageTag = "img"

internal const val DataRunnerAttribute = "data-runner-src"

internal const val DataUvidAttribute = "data-uvid"

internal const val ContainerTag = "div"

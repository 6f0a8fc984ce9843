/*
 * Wraps a jsoup Document assembled through a Builder. Builder edits are no-ops until parse() sets
 * the document.
 */
package com.renrirex.core.utils

import org.jsoup.Jsoup
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Document

class HtmlDocument private constructor(builder: Builder) {

    /**
     * Holds the builder's Document by reference, so Builder calls made after build() still change
     * this output.
     */
    private var document: Document? = builder.document

    val html: String
        get() = document?.toString() ?: ""

    /**
     * Every step after parse() uses safe calls, so calling it before parse() does nothing. The
     * script steps append to head in the order they are called.
     */
    class Builder {
        var document: Document? = null
            private set

        fun parse(html: String): Builder {
            document = Jsoup.parse(html)
            return this
        }

        fun addScript(scriptFilename: String): Builder {
            document
                ?.head()
                ?.appendElement("script")
                ?.attr("src", scriptFilename)
                ?.attr("charset", "utf-8")
            return this
        }

        fun addInlineScript(scriptContent: String): Builder {
            document
                ?.head()
                ?.appendElement("script")
                ?.attr("charset", "utf-8")
                ?.appendChild(DataNode(scriptContent))
            return this
        }

        fun centerContent(): Builder {
            val contents = document?.body()
            document?.body()?.remove()
            document?.body()?.appendElement("center")?.append(contents.toString())
            return this
        }

        /**
         * '#' is prepended, so the colour is passed as bare hex, and the value replaces any
         * existing body style.
         */
        fun addBackground(backgroundColor: String): Builder {
            document
                ?.body()
                ?.attr("style", "background-color:#$backgroundColor;")
            return this
        }

        fun build(): HtmlDocument {
            return HtmlDocument(this)
        }
    }
}

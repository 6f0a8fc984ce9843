/*
 * Supplies ArticleHtmlParser wherever HtmlParser is injected.
 */
package com.renrirex.data.di

import com.renrirex.data.parsers.ArticleHtmlParser
import com.renrirex.domain.utils.HtmlParser

import dagger.Binds
import dagger.Module

@Module
interface HtmlParserModule {
    /**
     * Unscoped, so each injection may build a new parser.
     */
    @Binds
    fun bindArticleHtmlParser(impl: ArticleHtmlParser): HtmlParser
}

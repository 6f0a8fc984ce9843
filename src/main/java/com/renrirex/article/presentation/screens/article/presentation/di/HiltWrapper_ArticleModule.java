/*
 * Has no members; its module annotation only pulls ArticleModule into the graph.
 */
package com.renrirex.article.presentation.screens.article.presentation.di;

@dagger.Module(
    includes = ArticleModule.class
)
public final class HiltWrapper_ArticleModule {
}

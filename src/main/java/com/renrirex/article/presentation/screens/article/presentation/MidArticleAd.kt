package com.renrirex.article.presentation.screens.article.presentation

/**
 * Kind of ad placed between the paragraphs of an article.
 */
internal enum class MidArticleAd {
    Mpu,
    Taboola
}

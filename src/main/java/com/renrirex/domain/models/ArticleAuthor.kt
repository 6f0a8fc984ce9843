package com.renrirex.domain.models

/**
 * The author of an article or clip. When the author is a presenter, forPresenter and
 * forPresenterId name that presenter and headerImage is the presenter's header picture.
 */
data class ArticleAuthor(
    val avatar: String = "",
    val name: String = "",
    val authorId: Long? = null,
    val forPresenter: String? = null,
    val forPresenterId: Long? = null,
    val headerImage: String = "",
    val presenterId: Long? = null,
    val forSection: String? = null,
    val forSectionId: Long? = null,
)

package com.renrirex.core.presentation.layoutContractContent

import com.renrirex.domain.models.ArticleBodyComponent

private val PuzzleWordRegex = Regex("puzzle|crossword|sudoku|wordsearch", RegexOption.IGNORE_CASE)

/** Tells puzzle embeds and puzzle articles from other embedded media by their addresses and markup. */
object PuzzleEmbedHeuristics {
    /** An embed whose address or markup names a puzzle. */
    fun looksLikePuzzleEmbed(mediaUrl: String?, mediaHtml: String?): Boolean =
        PuzzleWordRegex.containsMatchIn(mediaUrl.orEmpty()) || PuzzleWordRegex.containsMatchIn(mediaHtml.orEmpty())

    /** An article of the puzzle type, under a puzzle address, or whose body embeds a puzzle. */
    fun isLikelyPuzzleArticle(postType: String, postUrl: String, articleBody: List<ArticleBodyComponent>): Boolean =
        PuzzleWordRegex.containsMatchIn(postType) || PuzzleWordRegex.containsMatchIn(postUrl) ||
            articleBody.any { it is ArticleBodyComponent.SingleComponent && looksLikePuzzleEmbed(it.mediaUrl, it.mediaHtml) }
}

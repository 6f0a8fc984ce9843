/*
 * Holds four nullable label flags, so each may be true, false or unset.
 */
package com.renrirex.domain.models

data class ArticleLabels(
    val isAnalysis: Boolean?,
    val isBreakingNews: Boolean?,
    val isExclusive: Boolean?,
    val isLive: Boolean?,
)

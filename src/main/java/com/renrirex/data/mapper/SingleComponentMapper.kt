/*
 * Builds a display-ready SingleComponent from an ArticleBody, copying the text fields and deriving
 * two media values from the body's media HTML. Simple streams need a suspending lookup: a video
 * uvid is parsed out of the HTML, and the stream use case resolves it to a playable URL.
 */
package com.renrirex.data.mapper

import com.renrirex.core.utils.countRelativeTime
import com.renrirex.domain.models.ArticleBody
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.usecases.GetStreamResponseUseCase
import com.renrirex.domain.utils.HtmlParser
import com.renrirex.domain.utils.VideoType

import javax.inject.Inject

class SingleComponentMapper @Inject constructor(
    private val parser: HtmlParser,
    private val getStreamResponseUseCase: GetStreamResponseUseCase
) {

    suspend fun mapArticleBodyToSingleComponent(body: ArticleBody): ArticleBodyComponent.SingleComponent {
        val headline = body.headline
        val mediaHtml = body.mediaHtml
        // Simple streams never use body.mediaUrl. Without media HTML the result is null, and a
        // missing uvid still issues a request through orEmpty.
        val mediaUrl = if (body.mediaType == ArticleMediaType.SimpleStream) {
            mediaHtml?.let {
                val uvid = parser.extractVideoUvid(mediaHtml)
                val response = getStreamResponseUseCase.invoke(VideoType.Show(uvid.orEmpty()))
                response?.stream
            }
        } else {
            body.mediaUrl
        }
        // Media embeds keep their raw HTML, and every other type reduces it to the first image's
        // data-runner-src value. Missing HTML gives null.
        val imageUrl = mediaHtml?.let {
            if (body.mediaType is ArticleMediaType.MediaEmbed) {
                mediaHtml
            } else {
                parser.extractImageStringUrl(mediaHtml)
            }
        }
        val mediaType = body.mediaType
        val mediaCaption = body.mediaCaption
        val mediaCredit = body.mediaCredit
        val textBody = body.body
        val source = body.source
        val timeAgo = body.publishedAt.countRelativeTime()

        // The mediaHtml slot receives the derived imageUrl, not body.mediaHtml.
        return ArticleBodyComponent.SingleComponent(
            headline = headline,
            mediaUrl = mediaUrl,
            mediaHtml = imageUrl,
            mediaType = mediaType,
            mediaCaption = mediaCaption,
            mediaCredit = mediaCredit,
            body = textBody,
            source = source,
            relativeTime = timeAgo
        )
    }
}

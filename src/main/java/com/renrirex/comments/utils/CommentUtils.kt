/*
 * Builds the inputs the comments SDK needs from app data: article metadata from navigation
 * arguments, default colors and fonts chosen by night mode, a theme, and the argument bundle for a
 * comments destination. toBundle and toArticleMetadata use the same VFArgumentConstants keys, so a
 * bundle made by one can be read by the other; toArticleMetadata ignores the container id and the
 * sensitive content flag.
 */
package com.renrirex.comments.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.renrirex.comments.R
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.resources.ui.theme.SelriVikType
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFColors
import com.dorvolia.src.model.local.VFFonts
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFTheme
import java.net.URL

fun Bundle.toArticleMetadata(): VFArticleMetadata? =
    articleMetadata(
        storyLink = getString(VFArgumentConstants.STORY_LINK),
        title = getString(VFArgumentConstants.STORY_TITLE).orEmpty(),
        description = getString(VFArgumentConstants.STORY_DESC).orEmpty(),
        storyPictureUrl = getString(VFArgumentConstants.STORY_PICTUREURL)
    )

fun articleMetadata(
    storyLink: String?,
    title: String,
    description: String,
    storyPictureUrl: String?
): VFArticleMetadata? {
    // A missing, blank or malformed story link makes the whole result null, and postComment
    // reports that as FAILED.
    val url = storyLink.toUrlOrNull() ?: return null
    // A blank or malformed picture URL falls back to the URL parsed from
    // DEFAULT_VF_ARTICLE_PICTURE.
    val pictureUrl = storyPictureUrl.toUrlOrNull()
        ?: DEFAULT_VF_ARTICLE_PICTURE.toUrlOrNull()
        ?: return null

    return VFArticleMetadata(
        url,
        title,
        description,
        pictureUrl
    )
}

/**
 * The URL constructor throws on malformed input, and runCatching turns that into null, so "not a
 * url" gives null rather than an exception.
 */
private fun String?.toUrlOrNull(): URL? =
    if (isNullOrBlank()) null else runCatching { URL(this) }.getOrNull()

internal fun defaultVFSettings(context: Context) = VFSettings(
    VFColors(
        if (isNightMode(context)) {
            ContextCompat.getColor(context, R.color.darkInputGrey)
        } else {
            ContextCompat.getColor(context, R.color.lightTertiaryBlue)
        },
        ContextCompat.getColor(context, R.color.darkTertiaryBlue)
    ),
    VFFonts(
        SelriVikType.getFont(context, FontWeight.Normal.weight),
        SelriVikType.getFont(context, FontWeight.Medium.weight),
        SelriVikType.getFont(context, FontWeight.Bold.weight),
        SelriVikType.getFont(context, FontWeight.Light.weight),
        null
    )
)

/**
 * Container ids are the decimal text of the Long, so 42L becomes "42"; CommentsProviderImpl uses
 * this for both counts and posting.
 */
internal fun Long.asContainerId() = this.toString()

/**
 * Masks uiMode down to its night bits; null resources or configuration compare as null, which
 * gives false.
 */
internal fun isNightMode(context: Context): Boolean =
    (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) == Configuration.UI_MODE_NIGHT_YES

internal fun commentsTheme(context: Context): VFTheme = if (isNightMode(context)) {
    VFTheme.dark
} else {
    VFTheme.light
}

internal fun commentsDarkBackgroundColor(context: Context): Int {
    return ContextCompat.getColor(context, R.color.darkWhite)
}

internal fun CommentsDestination.Comments.toBundle(): Bundle = bundleOf(
    VFArgumentConstants.CONTAINER_ID to itemUUID,
    VFArgumentConstants.STORY_LINK to url,
    VFArgumentConstants.STORY_TITLE to title,
    VFArgumentConstants.STORY_DESC to description,
    VFArgumentConstants.STORY_PICTUREURL to thumbnailUrl,
    VFArgumentConstants.SENSITIVE_CONTENT to sensitiveContent
)

// Base URL replacement texts are empty in this build, so the URL is returned unchanged
internal fun changeUrlIfDevOrQA(url: String): String {
    return if ("".isNotEmpty() && "".isNotEmpty()) {
        url.replace("", "")
    } else {
        url
    }
}

private const val DEFAULT_VF_ARTICLE_PICTURE = "https://www.media.example/res/avatars/default"

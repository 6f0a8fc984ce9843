/*
 * Flattens an AnalyticsEvent into string key-value maps for reporting. The main toMap emits a
 * fixed key set, putting "not set" in place of absent values, and turns epoch-second timestamps
 * into date and time text through the private helpers below. ClickAction and PlayerEvent each
 * build their own smaller map.
 */
package com.selrivik.analytics

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The locale only affects the date keys, because published time is always formatted in English. A
 * null userId always gives access_status Anonymous, even when isPremium is true.
 */
fun AnalyticsEvent.toMap(
    isPremium: Boolean = false,
    userId: String? = null,
    locale: Locale
): Map<String, String> {
    return mapOf(
        "access_status" to getUserAccessStatus(userId, isPremium),
        "article_author" to (articleAuthor ?: NotSet),
        "article_id" to (articleId?.toString() ?: NotSet),
        "article_modified_date" to getFormattedDate(modifiedDate, locale),
        "article_published_date" to getFormattedDate(publishDate, locale),
        "article_published_time" to getFormattedTime(publishDate),
        "article_tags" to (articleTags?.joinToString("|") ?: NotSet),
        "article_title" to (articleTitle ?: NotSet),
        "av_content" to (videoTitle ?: NotSet),
        "av_content_type" to (videoContentType?.toString() ?: NotSet),
        "av_content_duration" to (videoDuration?.toString() ?: NotSet),
        "av_content_id" to videoId?.takeIf { it.isNotEmpty() }.orEmpty().ifEmpty { NotSet },
        "av_broadcasting_type" to if (videoId.isNullOrEmpty()) {
            NotSet
        } else {
            videoBroadcastingType ?: NotSet
        },
        "c1x_brand_relationship" to Unknown,
        "c1x_lts" to Unknown,
        "card_action" to if (isShowingTwoOffers) CardAction else "",
        "card_id" to if (isShowingTwoOffers) CardId else "",
        "card_name" to if (isShowingTwoOffers) CardName else "",
        "channel_name" to (channelName ?: NotSet),
        "content_article_name" to (contentArticleName ?: NotSet),
        "content_authors" to (contentAuthors?.joinToString(", ") ?: NotSet),
        "content_publication_date" to getFormattedDate(contentPublicationDate, locale),
        "content_section" to (channelName ?: NotSet),
        "content_type" to (contentType?.value ?: NotSet),
        "page" to (page ?: NotSet),
        "page_path" to formatPagePath(pagePath),
        "page_title_html" to (page ?: NotSet),
        "rendering_platform" to Platform,
        "site_platform" to Platform,
        "b:template_closable" to TemplateClosable,
        "template_name" to if (isShowingTwoOffers) TemplateName else NotSet,
        "user_id" to (userId ?: NotSet)
    )
}

/**
 * click_chapter3 prefers clickChapter3 and otherwise joins pagePath, so ["news", "uk"] gives
 * "news/uk"; with both null it is "not set".
 */
fun AnalyticsEvent.ClickAction.toMap(): Map<String, String> {
    return mapOf(
        "click" to click,
        "click_chapter1" to clickChapter1,
        "click_chapter2" to clickChapter2,
        "click_chapter3" to (clickChapter3 ?: formatPagePath(pagePath))
    )
}

/**
 * Position and sequence are fixed at "0" and "1", and the player fields are fixed text; only auto
 * mode, content type and the ad fields come from the event.
 */
fun AnalyticsEvent.PlayerEvent.toMap(): Map<String, String> {
    return mapOf(
        "av_position" to "0",
        "av_mimr_id" to NotSet,
        "av_sequence_position" to "1",
        "av_player" to "ExoPlayer",
        "av_player_version" to "1.3.1",
        "av_auto_mode" to videoAutoMode.toString(),
        "av_ad_type" to data.adType.toString(),
        "av_content_linked" to data.contentLinked.toString(),
        "av_content_type" to (videoContentType?.toString() ?: NotSet),
        "av_ad_skippable" to data.isSkippable.toString(),
        "av_ad_engine" to data.adEngine.toString(),
        "av_ad_title" to data.adTitle.toString(),
        "av_ad_advertiser" to data.adAdvertisingType.toString(),
        "av_ad_duration" to data.adDuration.toString(),
    )
}

/**
 * userId is checked first: "abc" with isPremium true gives Member, "abc" with false gives
 * Registered User, and null gives Anonymous.
 */
private fun getUserAccessStatus(userId: String?, isPremium: Boolean): String {
    return when {
        userId == null -> "Anonymous"
        isPremium -> "Member"
        else -> "Registered User"
    }
}

/**
 * Seconds are scaled by SecondToMillis and formatted in the default time zone, so 86400 reads
 * 1970-01-02 under UTC.
 */
private fun getFormattedDate(date: Long?, locale: Locale): String {
    return date?.let {
        SimpleDateFormat("yyyy-MM-dd", locale).format(it * SecondToMillis)
    } ?: NotSet
}

/**
 * Uses a 24-hour clock, so 3600 seconds gives 01:00 under UTC.
 */
private fun getFormattedTime(time: Long?): String {
    return time?.let {
        SimpleDateFormat("HH:mm", Locale.ENGLISH).format(it * SecondToMillis)
    } ?: NotSet
}

private fun formatPagePath(pagePath: List<String>?): String {
    return pagePath?.joinToString("/")
        ?: NotSet
}

private const val NotSet = "not set"
private const val Unknown = "unknown"
private const val SecondToMillis = 1000
private const val CardAction = "showOffer"
private const val CardId = "showOfferAndroid"
private const val CardName = "Show Acme Member offers, Show Acme Gift offers"
private const val Platform = "android"
private const val TemplateClosable = "true"
private const val TemplateName = "Acme Members App - Android"

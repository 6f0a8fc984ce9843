/*
 * Maps layout component identifiers, as plain strings, to typed singleton objects. Each object
 * carries its identifier in `type`, and related kinds are grouped under nested sealed families so
 * callers can match a whole family at once. The companion keeps a lazily built list of objects
 * that `fromType` searches to turn an incoming string back into its object.
 */
package com.renrirex.domain.models

/**
 * `type` holds the exact identifier string that `fromType` compares against, so two objects
 * sharing one string would make the later one unreachable.
 */
sealed class LayoutComponentType(val type: String) {

    data object HomeMainStoryTeaser : LayoutComponentType(HOME_MAIN_STORY_TEASER)
    data object BigRegularTeasers : LayoutComponentType(BIG_REGULAR_TEASERS)
    data object SmallRegularTeasers : LayoutComponentType(SMALL_REGULAR_TEASERS)
    data object SmallCatchupTeasers : LayoutComponentType(SMALL_CATCHUP_TEASERS)
    data object ShowData : LayoutComponentType(SHOW_DATA)
    data object PresenterData : LayoutComponentType(PRESENTER_DATA)
    data object ArticleData : LayoutComponentType(ARTICLE_DATA)
    data object ScheduleModule : LayoutComponentType(SCHEDULE_MODULE)
    data object ClipData : LayoutComponentType(CLIP_DATA)

    /**
     * Nested sealed families let a `when` match a whole group with a single branch such as `is
     * Ads`, while each member still passes its own identifier to the root.
     */
    sealed class Ads(type: String) : LayoutComponentType(type) {
        data object Ad : Ads(ADS)
        data object AdsInline : Ads(ADS_INLINE)
        data object StickyBottomAd : Ads(STICKY_BOTTOM_AD)
    }

    sealed class TaboolaAds(type: String) : LayoutComponentType(type) {
        data object TaboolaInline : TaboolaAds(TABOOLA_INLINE)
        data object TaboolaFeed : TaboolaAds(TABOOLA_FEED)
    }

    sealed class OutbrainAds(type: String) : LayoutComponentType(type) {
        data object OutbrainInline : OutbrainAds(OUTBRAIN_INLINE)
        data object OutbrainFeed : OutbrainAds(OUTBRAIN_FEED)
    }

    sealed class ShortCode(type: String) : LayoutComponentType(type) {
        data object EmbedLatest : ShortCode(EMBED_LATEST)
        data object EmbedDoNotMiss : ShortCode(EMBED_DO_NOT_MISS)
        data object EmbedMostRead : ShortCode(EMBED_MOST_READ)
    }

    sealed class Carrousel(type: String) : LayoutComponentType(type) {
        data object ShowsTeasers : Carrousel(SHOWS_TEASERS)
        data object ShowTeasers : Carrousel(SHOW_TEASERS)
        data object ClipsTeasers : Carrousel(CLIPS_TEASERS)
        data object ShortsTeasers : Carrousel(SHORTS_TEASERS)
    }

    companion object {
        /**
         * `by lazy` defers building the list until the first `fromType` call, so the nested
         * objects are not referenced while the companion is still being initialized. All strings
         * in the list are distinct, so the order changes only how far a search runs, never which
         * object is found.
         */
        private val componentTypes: List<LayoutComponentType> by lazy {
            listOf(
                Ads.Ad,
                Ads.AdsInline,
                Ads.StickyBottomAd,
                TaboolaAds.TaboolaInline,
                TaboolaAds.TaboolaFeed,
                HomeMainStoryTeaser,
                BigRegularTeasers,
                SmallRegularTeasers,
                SmallCatchupTeasers,
                ShowData,
                PresenterData,
                ShortCode.EmbedLatest,
                ShortCode.EmbedDoNotMiss,
                ShortCode.EmbedMostRead,
                Carrousel.ShowsTeasers,
                Carrousel.ShowTeasers,
                Carrousel.ClipsTeasers,
                Carrousel.ShortsTeasers,
                ArticleData,
                ScheduleModule,
                ClipData
            )
        }

        /**
         * Linear search that returns the first object whose `type` equals the input exactly and
         * case-sensitively. For example, "ad-unit" gives `Ads.Ad`, while "Ad-Unit", an unlisted
         * string or null gives null.
         */
        fun fromType(type: String?): LayoutComponentType? = componentTypes.find { it.type == type }

        /**
         * These are compile-time constants inlined into the object constructors, so their values
         * do not depend on when the companion is initialized.
         */
        private const val HOME_MAIN_STORY_TEASER = "home-main-story-teaser"
        private const val BIG_REGULAR_TEASERS = "big-regular-teasers"
        private const val SMALL_REGULAR_TEASERS = "small-regular-teasers"
        private const val SMALL_CATCHUP_TEASERS = "small-catchup-teasers"
        private const val ARTICLE_DATA = "article-data"
        private const val SHOW_DATA = "show-data"
        private const val PRESENTER_DATA = "presenter-data"
        private const val SCHEDULE_MODULE = "schedule-module"
        private const val CLIP_DATA = "clip-data"
        private const val ADS = "ad-unit"
        private const val ADS_INLINE = "inline-ad-unit"
        private const val STICKY_BOTTOM_AD = "sticky-bottom-ad-unit"
        private const val TABOOLA_INLINE = "taboola-inline"
        private const val TABOOLA_FEED = "taboola-feed"
        private const val OUTBRAIN_INLINE = "outbrain-inline"
        private const val OUTBRAIN_FEED = "outbrain-feed"
        private const val EMBED_LATEST = "shortcode-embed-latest"
        private const val EMBED_DO_NOT_MISS = "shortcode-embed-dontmiss"
        private const val EMBED_MOST_READ = "shortcode-embed-mostread"
        private const val SHOWS_TEASERS = "carrousel-shows-teasers"
        private const val SHOW_TEASERS = "carrousel-show-teasers"
        private const val CLIPS_TEASERS = "carrousel-clips-teasers"
        private const val SHORTS_TEASERS = "carrousel-shorts-teasers"
    }
}

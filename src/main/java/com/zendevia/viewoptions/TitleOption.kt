/*
 * Holds the title settings for each feed item in read-only properties that only Builder.build can
 * fill. Builder keeps a mutable copy of each field, and each setter returns the builder so calls
 * can be chained. The companion exposes two defaults for the typeface and the background drawable.
 */
package com.zendevia.viewoptions

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Exposes options to customize the title shown on each feed item.
 * Every option is null unless its setter is called; the feed then uses its own defaults.
 */
public class TitleOption private constructor(
    public val showFeedTitle: Boolean? = null,
    public val feedTitleTextTypeface: Typeface? = null,
    @ColorInt public val feedTitleTextColor: Int? = null,
    public val feedTitleBackgroundDrawable: Drawable? = null,
    @ColorInt public val feedTitleBackgroundColor: Int? = null,
    public val feedTitleTextSize: Float? = null,
    public val feedTitleTextNumberOfLines: Int? = null,
    public val feedTitleTextPadding: Float? = null,
) {
    /**
     * Starts with every field null, so build() without any setter gives an option that leaves
     * every title setting to the feed.
     */
    public class Builder {
        private var showFeedTitle: Boolean? = null
        private var feedTitleTextTypeface: Typeface? = null
        private var feedTitleTextColor: Int? = null
        private var feedTitleBackgroundDrawable: Drawable? = null
        private var feedTitleBackgroundColor: Int? = null
        private var feedTitleTextSize: Float? = null
        private var feedTitleTextNumberOfLines: Int? = null
        private var feedTitleTextPadding: Float? = null

        /**
         * Passing null resets a field to unset; this holds for every setter here.
         */
        public fun showFeedTitle(show: Boolean?): Builder = apply { showFeedTitle = show }

        public fun feedTitleTextTypeface(typeface: Typeface?): Builder = apply { feedTitleTextTypeface = typeface }

        public fun feedTitleTextColor(@ColorInt color: Int?): Builder = apply { feedTitleTextColor = color }

        public fun feedTitleBackgroundDrawable(drawable: Drawable?): Builder =
            apply { feedTitleBackgroundDrawable = drawable }

        public fun feedTitleBackgroundColor(@ColorInt color: Int?): Builder = apply { feedTitleBackgroundColor = color }

        public fun feedTitleTextSize(size: Float?): Builder = apply { feedTitleTextSize = size }

        public fun feedTitleTextNumberOfLines(lines: Int?): Builder = apply { feedTitleTextNumberOfLines = lines }

        public fun feedTitleTextPadding(padding: Float?): Builder = apply { feedTitleTextPadding = padding }

        /**
         * Copies the builder's current values into a new option, so the builder can be changed and
         * built again without affecting earlier results. A Drawable or Typeface object is shared
         * by reference, not copied.
         */
        public fun build(): TitleOption = TitleOption(
            showFeedTitle = showFeedTitle,
            feedTitleTextTypeface = feedTitleTextTypeface,
            feedTitleTextColor = feedTitleTextColor,
            feedTitleBackgroundDrawable = feedTitleBackgroundDrawable,
            feedTitleBackgroundColor = feedTitleBackgroundColor,
            feedTitleTextSize = feedTitleTextSize,
            feedTitleTextNumberOfLines = feedTitleTextNumberOfLines,
            feedTitleTextPadding = feedTitleTextPadding,
        )
    }

    public companion object {
        /**
         * Typeface.DEFAULT, the platform's standard typeface.
         */
        public val DEFAULT_FEED_TITLE_TYPEFACE: Typeface = Typeface.DEFAULT
        /**
         * Null by default, so no background drawable is drawn unless one is set.
         */
        public val DEFAULT_FEED_TEXT_BACKGROUND_DRAWABLE: Drawable? = null
    }
}

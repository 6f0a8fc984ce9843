/*
 * Models the analytics events the app reports as subclasses of one sealed base that fixes an event
 * name and turns its fields into a flat string map. Subclasses override the shared optional video,
 * article, content and page fields they fill, mostly through primary constructor parameters. Their
 * secondary constructors map a screen's own terms onto those fields. Callers read name and call
 * extractAttributes with the premium flag, user id and locale. The base builds the common map, and
 * the player, click and logout events add their own keys on top of it.
 */
package com.selrivik.analytics

import java.util.Locale

/**
 * Instances are mutable: every shared field is a var, so an event can be filled in after
 * construction and before extractAttributes reads it.
 */
sealed class AnalyticsEvent {

    /**
     * Each subclass fixes this when the instance is created, always as the value string of an
     * EventType entry.
     */
    abstract val name: String

    /**
     * Each shared field defaults to null. A subclass carries a value only if it overrides the
     * field. Fields it does not override through its primary constructor stay outside its data
     * class equals, hashCode, toString and copy.
     */
    open var videoId: String? = null
    open var videoBroadcastingType: String? = null
    open var videoDuration: Long? = null
    open var videoContentType: VideoContentType? = null
    open var videoTitle: String? = null
    open var articleId: Long? = null
    open var articleTitle: String? = null
    open var articleAuthor: String? = null
    open var modifiedDate: Long? = null
    open var publishDate: Long? = null
    open var articleTags: List<String>? = null
    /**
     * The only shared field that is not nullable; it starts false unless a subclass overrides it.
     */
    open var isShowingTwoOffers = false
    open var contentType: ContentType? = null
    open var contentAuthors: List<String>? = null
    open var contentArticleName: String? = null
    open var contentPublicationDate: Long? = null
    open var channelName: String? = null
    open var pagePath: List<String>? = null
    open var page: String? = null

    /**
     * Delegates to a toMap overload that takes the premium flag, user id and locale and reads the
     * fields above. PageDisplay keeps this version, so its attributes come only from that common
     * map.
     */
    open fun extractAttributes(isPremium: Boolean = false, userId: String? = null, locale: Locale): Map<String, String> =
        toMap(isPremium = isPremium, userId = userId, locale = locale)

    /*
        AV_START, AV_PLAY, AV_BUFFER_START, AV_RESUME, AV_PAUSE, AV_STOP, AV_FULLSCREEN_ON, AV_AD_START, AV_AD_COMPLETION
     */
    data class PlayerEvent(
        override var videoId: String? = null,
        override var videoBroadcastingType: String? = null,
        override var videoDuration: Long? = null,
        override var videoContentType: VideoContentType? = null,
        override var articleId: Long? = null,
        override var articleTitle: String? = null,
        override var articleAuthor: String? = null,
        override var modifiedDate: Long? = null,
        override var publishDate: Long? = null,
        override var articleTags: List<String>? = null,
        override var contentType: ContentType? = null,
        override var contentAuthors: List<String>? = null,
        override var contentPublicationDate: Long? = null,
        override var channelName: String? = null,
        override var page: String? = null,
        override var pagePath: List<String>? = null,
        var data: PlaybackEventData,
        var videoAutoMode: Boolean = false
    ) : AnalyticsEvent() {

        // Computed once from data when the event is built, so assigning a new data later leaves
        // the name unchanged. The when has no else branch, so every PlaybackEventType value needs
        // a branch here. Note that LAUNCHED maps to AV_PLAY, while STARTED maps to AV_START.
        override val name: String = when (data.adEventType) {
            PlaybackEventType.STARTED -> EventType.AV_START.value
            PlaybackEventType.BUFFERING -> EventType.AV_BUFFER_START.value
            PlaybackEventType.LAUNCHED -> EventType.AV_PLAY.value
            PlaybackEventType.RESUMED -> EventType.AV_RESUME.value
            PlaybackEventType.PAUSED -> EventType.AV_PAUSE.value
            PlaybackEventType.STOPPED -> EventType.AV_STOP.value
            PlaybackEventType.FULLSCREEN_ON -> EventType.AV_FULLSCREEN_ON.value
            PlaybackEventType.AD_START -> EventType.AV_AD_START.value
            PlaybackEventType.AD_COMPLETION -> EventType.AV_AD_COMPLETION.value
        }

        // Adds the player-specific map from the parameterless toMap to the common one. With Map
        // plus, a key present in both takes its value from the right-hand, player-specific map.
        override fun extractAttributes(isPremium: Boolean, userId: String?, locale: Locale): Map<String, String> {
            return super.extractAttributes(isPremium, userId, locale) + this.toMap()
        }
    }

    /*
        PAGE_DISPLAY
     */
    data class PageDisplay(
        override var articleAuthor: String? = null,
        override var articleId: Long? = null,
        override var modifiedDate: Long? = null,
        override var publishDate: Long? = null,
        override var articleTags: List<String>? = null,
        override var articleTitle: String? = null,
        override var videoDuration: Long? = null,
        override var videoId: String? = null,
        override var videoBroadcastingType: String? = null,
        override var isShowingTwoOffers: Boolean = false,
        override var channelName: String? = null,
        override var contentArticleName: String? = null,
        override var contentAuthors: List<String>? = null,
        override var contentPublicationDate: Long? = null,
        override var contentType: ContentType? = null,
        override var page: String? = null,
        override var pagePath: List<String>? = null
    ) : AnalyticsEvent() {
        /** A tab's page: its type is reported as the page and its targets as the page path. */
        constructor(
            pageType: String?,
            contentType: ContentType?,
            channelName: String?,
            pageTargets: List<String>? = null,
            isProtected: Boolean = false,
            persistLabels: List<String>? = null,
        ) : this(channelName = channelName, contentType = contentType, page = pageType, pagePath = pageTargets ?: persistLabels) {
            // isProtected is declared in the class body, not the primary constructor, so it is set
            // here after delegation. It is also outside equals, hashCode and toString, and copy
            // returns it as false. For pagePath, pageTargets win when given; with pageTargets null
            // and persistLabels ["a"], pagePath becomes ["a"].
            this.isProtected = isProtected
        }

        /** A page known by its id and categories: reported as the page and the page path. */
        constructor(
            channelName: String?,
            contentType: ContentType?,
            pageId: String?,
            pageCategories: List<String>?,
        ) : this(channelName = channelName, contentType = contentType, page = pageId, pagePath = pageCategories)

        /** A category's page: the category is the page, its section the channel. */
        constructor(
            category: String,
            contentType: ContentType?,
            pageType: List<String>,
            sectionName: String?,
        ) : this(channelName = sectionName, contentType = contentType, page = category, pagePath = pageType)

        /** True for a page shown only to members. */
        var isProtected: Boolean = false

        /**
         * All four constructors give the same name, so a page display is told apart only by its
         * page fields.
         */
        override val name: String = EventType.PAGE_DISPLAY.value
    }

    /**
     * Every click needs a label and two chapters; the third chapter is optional and stays null
     * unless a constructor fills it. Kotlin tells the secondary constructors apart by their
     * parameter types and order, and each one leaves the shared fields it does not name null. For
     * a feed item, a null contentTitle falls back to metaData for contentArticleName, and rowName
     * becomes the third chapter.
     */
    data class ClickAction(
        override var articleAuthor: String? = null,
        override var articleId: Long? = null,
        override var modifiedDate: Long? = null,
        override var publishDate: Long? = null,
        override var articleTags: List<String>? = null,
        override var articleTitle: String? = null,
        override var videoDuration: Long? = null,
        override var videoId: String? = null,
        override var videoBroadcastingType: String? = null,
        override var isShowingTwoOffers: Boolean = false,
        override var channelName: String? = null,
        override var contentArticleName: String? = null,
        override var contentAuthors: List<String>? = null,
        override var contentPublicationDate: Long? = null,
        override var contentType: ContentType? = null,
        override var page: String? = null,
        override var pagePath: List<String>? = null,
        val click: String,
        val clickChapter1: String,
        val clickChapter2: String,
        val clickChapter3: String? = null
    ) : AnalyticsEvent() {
        /**
         * A tap on a navigation target: the label is the click, the destination and the page
         * type its first two chapters, and the targets the page path.
         */
        constructor(
            clickDestination: String,
            clickTargets: List<String>,
            label: String,
            pageType: String?,
            contentTitle: String?,
            channelName: String?,
            isProtected: Boolean = false,
        ) : this(
            channelName = channelName,
            contentArticleName = contentTitle,
            page = pageType,
            pagePath = clickTargets,
            click = label,
            clickChapter1 = clickDestination,
            clickChapter2 = pageType.orEmpty(),
        ) {
            // As in PageDisplay, this is set after delegation and is left out of data class
            // equality and copy. In this constructor, a null pageType makes page null but
            // clickChapter2 the empty string, since that chapter cannot be null.
            this.isProtected = isProtected
        }

        /**
         * A tap on a feed item: its label is the click, where it sits (location, module, row) the
         * chapters, and the page's attributes the page path.
         */
        constructor(
            contentType: ContentType?,
            clickAction: String,
            contentId: Long?,
            contentTitle: String?,
            location: String,
            metaData: String?,
            sectionName: String?,
            moduleName: String,
            rowName: String?,
            pageAttributes: List<String>,
        ) : this(
            articleId = contentId,
            contentType = contentType,
            contentArticleName = contentTitle ?: metaData,
            channelName = sectionName,
            pagePath = pageAttributes,
            click = clickAction,
            clickChapter1 = location,
            clickChapter2 = moduleName,
            clickChapter3 = rowName,
        )

        /**
         * A tap in a page's header: the heading is the click, the target and position its
         * chapters, the template the page and the navigation categories the page path.
         */
        constructor(
            heading: String,
            contentType: ContentType?,
            pageTemplate: String?,
            navigationCategories: List<String>,
            position: String,
            target: String,
            contentVolume: String?,
            context: String? = null,
        ) : this(
            channelName = context,
            contentType = contentType,
            page = pageTemplate,
            pagePath = navigationCategories,
            click = heading,
            clickChapter1 = target,
            clickChapter2 = position,
            clickChapter3 = contentVolume,
        )

        /**
         * A tap on a control of a page: what it says, where on the page it sits and what kind it
         * is, on the page and its place in the app.
         */
        constructor(
            pageName: String,
            pageHierarchy: List<String>,
            clickText: String,
            clickLocation: String,
            clickType: String,
        ) : this(
            page = pageName,
            pagePath = pageHierarchy,
            click = clickText,
            clickChapter1 = clickLocation,
            clickChapter2 = clickType,
        )

        /** True for a tap made on a page shown only to members. */
        var isProtected: Boolean = false

        /**
         * The same name for every constructor; which fields are filled shows what kind of tap it
         * was.
         */
        override val name: String = EventType.CLICK_ACTION.value

        /**
         * As with PlayerEvent, the click map from the parameterless toMap sits on the right of
         * plus, so its keys override the common map's keys on a clash.
         */
        override fun extractAttributes(isPremium: Boolean, userId: String?, locale: Locale): Map<String, String> {
            return super.extractAttributes(isPremium, userId, locale) + this.toMap()
        }
    }

    /*
        LOGOUT_ISSUE
     */
    data class LogoutIssue(
        val source: LogoutIssueSource,
        val reason: LogoutIssueReason
    ) : AnalyticsEvent() {
        /**
         * LogoutIssue sets none of the shared fields, so its common map is built from their
         * defaults alone.
         */
        override val name: String = EventType.LOGOUT_ISSUE.value

        /**
         * The two logout keys come last in plus, so they replace any same-named keys from the
         * common map. Their values are the value strings of the source and reason enums.
         */
        override fun extractAttributes(isPremium: Boolean, userId: String?, locale: Locale): Map<String, String> {
            return super.extractAttributes(isPremium, userId, locale) + mapOf(
                "logout_source" to source.value,
                "logout_reason" to reason.value
            )
        }
    }

}

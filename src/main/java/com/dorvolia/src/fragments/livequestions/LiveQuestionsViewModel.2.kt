package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.local.LiveQuestionsSection
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsModerationListResponse
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class LiveQuestionsViewModel : BaseViewModel(),
    VFWebSocket.WebSocketInterface {

    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsContainerUpdated() {}

        fun liveQuestionsFailedToLoad()

        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)

        fun liveQuestionsLoading(loading: Boolean)

        fun liveQuestionsLoadingMore(loading: Boolean)

        fun liveQuestionsNewAnswerArrived(contentUUID: String) {}

        fun moderationUnreadCountChanged(count: Int)

        fun onBanStatusChanged(isBanned: Boolean)
    }

    var container: LiveQuestionsContainerResponse? = null
    private var contentContainerUUID: UUID? = null
    private var hasLoggedContainerLoad: Boolean = false
    private var hasLoggedViewed: Boolean = false
    private var isLoadingMoreModeration: Boolean = false
    private var isLoadingMoreQuestions: Boolean = false
    var loadedInterface: LiveQuestionsLoadedInterface? = null
    private val containerId: String
    private val articleMetadata: VFArticleMetadata

    val mainHandler = Handler(Looper.getMainLooper())

    private val orderedRootContentUUIDs: MutableList<String> = mutableListOf()
    private var hasMoreQuestions: Boolean = false
    private var hasMoreModeration: Boolean = false
    private var lastLimit: Int = 0
    private var lastReplyLimit: Int = 0
    private var currentSection: LiveQuestionsSection = LiveQuestionsSection.questions

    fun isLoadingMoreCurrentSection(): Boolean {
        return when (currentSection) {
            LiveQuestionsSection.questions -> isLoadingMoreQuestions
            LiveQuestionsSection.moderation -> isLoadingMoreModeration
        }
    }

    /**
     * Runs at most once per view model. The flag is set before the UUID check, so a call made
     * while the UUID is still null is never retried.
     */
    private fun logContainerLoadIfNeeded(containerResponse: LiveQuestionsContainerUsingIdResponse) {
        if (hasLoggedContainerLoad) return
        hasLoggedContainerLoad = true

        val contentContainerUUID = contentContainerUUID ?: return

        // Falls back to the number of loaded contents when the container has no visible total
        val totalItems = containerResponse.container.totalVisibleContent
            ?: containerResponse.contents.size

        mainHandler.post {
            analyticsService.logContainerLoad(
                containerId,
                sectionUUID,
                totalItems,
                contentContainerUUID,
                articleMetadata,
                "vf-livequestions",
                "vf-livequestions",
            )
        }
    }

    /**
     * Same once-only rule as the container-load log: a call made while the UUID is null uses up
     * the single chance.
     */
    private fun logLiveQuestionsViewedIfNeeded() {
        if (hasLoggedViewed) return
        hasLoggedViewed = true

        val contentContainerUUID = contentContainerUUID ?: return

        mainHandler.post {
            analyticsService.logLiveQuestionsEventViewed(
                containerId,
                sectionUUID,
                contentContainerUUID,
                articleMetadata,
            )
        }
    }

    /**
     * Unlike the other log methods, this one sends the event even when the container UUID is still
     * null.
     */
    fun logCreateEventClicked() {
        val contentContainerUUID = this.contentContainerUUID

        analyticsService.logLiveQuestionsCreateEventClicked(
            containerId,
            sectionUUID,
            contentContainerUUID,
            articleMetadata,
        )
    }

    /**
     * Called from loadMoreCurrentSection before its guards run, so the click is logged even when
     * no page load starts.
     */
    fun logLoadMoreCurrentSection() {
        val contentContainerUUID = contentContainerUUID ?: return

        val action = when (currentSection) {
            LiveQuestionsSection.questions -> "all"
            LiveQuestionsSection.moderation -> "moderation"
        }

        analyticsService.logLoadMoreClick(
            containerId,
            sectionUUID,
            action,
            contentContainerUUID,
            articleMetadata,
        )
    }

    fun logReplyExpansion() {
        val containerUUID = contentContainerUUID ?: return
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, containerUUID, "in-thread", "comment_replies_load", "vf-livequestions")
    }

    /**
     * The request callback runs on both success and error, so the caller always continues. On
     * error the cached contents, container and hasMoreModeration stay as they were.
     */
    private fun loadModerationList(
        containerUUID: String,
        limit: Int,
        startingFrom: String?,
        request: () -> Unit
    ) {
        liveQuestionsService.moderationList(
            DorvoLia.siteUUID.uppercase(),
            containerUUID,
            limit,
            startingFrom,
            object : LiveQuestionsService.ModerationListCallback {
                override fun onSuccess(moderationListResponse: LiveQuestionsModerationListResponse) {
                    moderationListResponse.contents.forEach { contentResponse ->
                        contentsById[contentResponse.contentUUID] = contentResponse
                    }

                    container = moderationListResponse.container
                    // A short page ends paging even if the server reports more. For example, with
                    // limit 20 and 12 items returned, hasMoreModeration becomes false.
                    hasMoreModeration = moderationListResponse.moreAvailable &&
                            moderationListResponse.contents.size >= limit

                    request()
                }

                override fun onError(error: NetworkError) {
                    // Leave current moderation state as-is.
                    request()
                }
            }
        )
    }

    fun loadMoreCurrentSection() {
        logLoadMoreCurrentSection()
        when (currentSection) {
            LiveQuestionsSection.questions -> loadMoreQuestions()
            LiveQuestionsSection.moderation -> loadMoreModeration()
        }
    }

    // Whether more items can be loaded for the current section
    fun canLoadMoreCurrentSection(): Boolean {
        return when (currentSection) {
            LiveQuestionsSection.questions -> hasMoreQuestions
            // When the container reports totalRemainingModeration, the number of built moderation
            // rows is compared to it. Without that total, the hasMoreModeration flag alone
            // decides.
            LiveQuestionsSection.moderation -> {
                if (!hasMoreModeration) return false
                val containerUUID = contentContainerUUID?.toString() ?: return false
                val expectedTotal = container?.totalRemainingModeration
                if (expectedTotal != null) {
                    val loaded = buildModerationList(containerUUID).size
                    loaded < expectedTotal
                } else {
                    hasMoreModeration
                }
            }
        }
    }

    private fun loadMoreQuestions() {
        // Guards against overlapping page requests for questions and against paging past the end.
        if (isLoadingMoreQuestions || !hasMoreQuestions) return
        val containerUUID = contentContainerUUID ?: return

        // The last known root UUID is the paging cursor. With no roots loaded there is nothing to
        // page from, so nothing is requested.
        val startingFrom = orderedRootContentUUIDs.lastOrNull() ?: return

        isLoadingMoreQuestions = true
        mainHandler.post { loadedInterface?.liveQuestionsLoadingMore(true) }

        val (defaultFilterMode, defaultFilterValue) = filterParams()

        // lastLimit and lastReplyLimit are reused so later pages match the size of the earlier
        // load.
        liveQuestionsService.contents(
            DorvoLia.siteUUID.uppercase(),
            containerUUID.toString(),
            lastLimit,
            lastReplyLimit,
            defaultFilterMode,
            startingFrom,
            defaultFilterValue,
            object : LiveQuestionsService.ContentListCallback {
                override fun onSuccess(contentListResponse: LiveQuestionsContentListResponse) {

                    contentListResponse.contents.forEach { contentResponse ->
                        contentsById[contentResponse.contentUUID] = contentResponse
                    }

                    // New top-level questions and announcements of this container
                    val newRootIds = contentListResponse.contents
                        .filter { it.threadUUID == containerUUID.toString() }
                        .filter { it.contentType == LiveQuestionsContentType.QUESTION || it.contentType == LiveQuestionsContentType.ANNOUNCEMENT }
                        .map { it.contentUUID }
                        .filter { !orderedRootContentUUIDs.contains(it) }

                    orderedRootContentUUIDs.addAll(newRootIds)
                    hasMoreQuestions = contentListResponse.moreAvailable
                    // Cleared on both success and error so later load-more calls are not blocked.
                    isLoadingMoreQuestions = false

                    // rebuildList and the loading callback run through mainHandler, after the
                    // state above has been updated.
                    mainHandler.post {
                        loadedInterface?.liveQuestionsLoadingMore(false)
                        rebuildList()
                    }
                }

                override fun onError(error: NetworkError) {
                    isLoadingMoreQuestions = false
                    mainHandler.post {
                        loadedInterface?.liveQuestionsLoadingMore(false)
                    }
                }
            }
        )
    }

    private fun loadMoreModeration() {
        if (isLoadingMoreModeration || !hasMoreModeration) return
        val containerUUID = contentContainerUUID ?: return

        // Find last moderation content item to use as cursor
        val lastContentUUID = buildModerationList(containerUUID.toString())
            .filterIsInstance<LiveQuestionsListItem.Content>()
            .lastOrNull()
            ?.contentUUID ?: return

        isLoadingMoreModeration = true
        mainHandler.post { loadedInterface?.liveQuestionsLoadingMore(true) }

        liveQuestionsService.moderationList(
            DorvoLia.siteUUID.uppercase(),
            containerUUID.toString(),
            lastLimit,
            lastContentUUID,
            object : LiveQuestionsService.ModerationListCallback {
                override fun onSuccess(moderationListResponse: LiveQuestionsModerationListResponse) {
                    moderationListResponse.contents.forEach { contentResponse ->
                        contentsById[contentResponse.contentUUID] = contentResponse
                    }

                    container = moderationListResponse.container
                    // Same full-page rule as loadModerationList, measured against lastLimit.
                    hasMoreModeration = moderationListResponse.moreAvailable && moderationListResponse.contents.size >= lastLimit
                    isLoadingMoreModeration = false

                    mainHandler.post {
                        loadedInterface?.liveQuestionsLoadingMore(false)
                        rebuildList()
                    }
                }

                override fun onError(error: NetworkError) {
                    isLoadingMoreModeration = false
                    mainHandler.post { loadedInterface?.liveQuestionsLoadingMore(false) }
                }
            }
        )
    }

}

/*
 * Loads a live-questions container (questions, announcements, answers and replies) through
 * liveQuestionsService. It caches the records in contentsById by content UUID and turns them into
 * flat LiveQuestionsListItem rows for either the questions section or the moderation section. load
 * must succeed first, because it sets contentContainerUUID, which nearly every action, pager and
 * the WebSocket subscription needs. Reactions, flags, moderation and container edits patch the
 * cache. Likes and dislikes are patched before the server answers and rolled back on error; the
 * rest are patched after success. WebSocket events are merged on the main looper. Each change ends
 * in rebuildList, which fetches missing author info and then pushes rows, loading state and the
 * moderation badge count to loadedInterface.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.interfaces.AuthStateInterface
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.LiveQuestionsFilter
import com.dorvolia.src.model.local.LiveQuestionsSection
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.network.authentication.BanLevel
import com.dorvolia.src.model.network.authentication.UserResponse
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerSettingsResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentMetadataRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerSettingsRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsModerationListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsRequest
import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.model.network.websocket.event.EventMessageType
import com.dorvolia.src.model.network.websocket.event.EventPayloadResponse
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import com.dorvolia.src.services.users.VFUsersService
import java.net.URL
import java.util.Locale
import java.util.UUID
import kotlin.math.max

/**
 * containerId is the site-level id sent to containerUsingId and createContainer, while
 * contentContainerUUID is the server-assigned UUID learned from the responses. sectionUUIDOverride
 * is only read by the sectionUUID getter. Implementing WebSocketInterface routes socket events
 * into onNewEvent.
 */
class LiveQuestionsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val containerId: String,
    val articleMetadata: VFArticleMetadata,
    val settings: VFSettings,
    private val sectionUUIDOverride: String? = null,
) : BaseViewModel(application), VFWebSocket.WebSocketInterface {

    /**
     * UI callbacks are invoked through mainHandler from network callbacks. Calls made directly
     * from rebuildList run on whatever thread called rebuildList.
     */
    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsLoading(isLoading: Boolean)
        fun liveQuestionsLoadingMore(isLoadingMore: Boolean)
        /**
         * Receives the complete row list for the current section on every rebuild, not a diff, so
         * the UI should replace what it shows.
         */
        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)
        fun liveQuestionsFailedToLoad()
        fun onBanStatusChanged(isBanned: Boolean)
        /**
         * publishList passes moderationTotalBadgeCount here, which prefers the server's
         * remaining-moderation total over the local unread count.
         */
        fun moderationUnreadCountChanged(unreadCount: Int)
        /** The event container has been updated. */
        fun liveQuestionsContainerUpdated() {}
        /**
         * Called from handleEvent only for content first seen in an event, of type ANSWER, written
         * by someone other than the current user.
         */
        fun liveQuestionsNewAnswerArrived(contentUUID: String) {}
    }

    /**
     * UUID identifying a section of the site (e.g. a page, tab, etc), this is typically,
     * the same UUID as the `siteUUID` used by all Viafoura Widgets
     */
    val sectionUUID: UUID
        get() = sectionUUIDOverride?.let { runCatching { UUID.fromString(it) }.getOrNull() }
            ?: runCatching { UUID.fromString(DorvoLia.siteUUID) }.getOrNull()
            ?: UUID.randomUUID()

    /**
     * Main-looper handler that network callbacks use to hop back before touching the UI. The
     * typing timers and the createContainer retry delays are scheduled on it too.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null until a load, moderation page or container update returns one. It is replaced wholesale
     * by those responses and patched locally by endEvent, startEvent, updateHosts and
     * decrementModerationCount. Permission getters fall back to defaults while it is null.
     */
    var container: LiveQuestionsContainerResponse? = null
    // UUID of the content container that holds the event's questions.
    var contentContainerUUID: UUID? = null
    /**
     * Non-null while a live-questions subscription is open. startRealtime only subscribes when
     * this is null, so repeated calls do not open a second subscription.
     */
    private var subscriptionUUID: UUID? = null
    // Stored records
    val contentsById = mutableMapOf<String, LiveQuestionsContentResponse>()
    /**
     * Top-level question and announcement UUIDs in display order. load replaces the list,
     * loadMoreQuestions appends to it, and new roots from WebSocket events are inserted at index
     * 0. Its last entry is the paging cursor for the next page of questions.
     */
    private val orderedRootContentUUIDs = mutableListOf<String>()
    /**
     * Author records keyed by the UUID string. They are filled by the user-info fetch in
     * rebuildList and read by canReportContent.
     */
    val usersById = mutableMapOf<String, UserResponse>()

    /**
     * Guard against overlapping page requests per section. Both the success path and the error
     * path reset it, so a failed page can be retried.
     */
    private var isLoadingMoreQuestions = false
    private var isLoadingMoreModeration = false
    /**
     * These start true so the first load-more is allowed before any response has said otherwise.
     */
    private var hasMoreQuestions = true
    private var hasMoreModeration = true
    /**
     * Remembered from the last load call and reused by paging, the reload in
     * changeQuestionsFilter, the createContainer polling and container-update reloads. 20 and 2
     * apply until load is first called.
     */
    private var lastLimit = 20
    private var lastReplyLimit = 2

    /**
     * Thread UUID to typing flag, set by started_typing events through setTyping. A per-thread
     * runnable resets it after 5 seconds, and clearTyping resets it when a new answer arrives in
     * that thread.
     */
    private val typingByThread = mutableMapOf<String, Boolean>()
    /** Per-thread typing clear timers */
    private val typingClearRunnables = mutableMapOf<String, Runnable>()
    /**
     * Only consulted while the answered filter is active. An expanded thread shows its replies
     * instead of a single SHOW_MORE row, and switching back to the all filter empties the set.
     */
    private val expandedAnsweredThreads = mutableSetOf<String>()
    /**
     * Parent UUIDs with a reply page in flight. loadMoreReplies refuses a second request for the
     * same thread until the first one ends.
     */
    private val loadingRepliesThreads = mutableSetOf<String>()
    // Real-time replies received via WebSocket (cache), respecting visibility
    private val realtimeRepliesByThread = mutableMapOf<String, MutableList<String>>()
    // Moderation-view unread count
    private val moderationUnreadContentUUIDs = mutableListOf<String>()
    // Optimistic reaction locking — add content UUID for the duration of the request.
    private val pendingReactions = mutableSetOf<String>()
    /**
     * Reported items the current user chose to reveal, toggled by toggleReportedContent. Only
     * non-moderators are affected, because isReportedContentHidden returns false for moderators
     * before reading this set.
     */
    val shownReportedContentUUIDs = mutableSetOf<String>()
    /**
     * Chooses which builder rebuildList uses and which pager loadMoreCurrentSection calls.
     */
    var currentSection: LiveQuestionsSection = LiveQuestionsSection.questions
    /**
     * Drives both the server filter sent by filterParams and the local filtering and pinning rules
     * in buildQuestionsList.
     */
    var questionsFilter: LiveQuestionsFilter = LiveQuestionsFilter.all

    /**
     * Every callback below is optional; a call through a null reference is skipped.
     */
    var loadedInterface: LiveQuestionsLoadedInterface? = null
    var authStateInterface: AuthStateInterface? = null
    var actionCallbacks: VFActionsInterface? = null
    var customUIInterface: VFCustomUIInterface? = null
    /**
     * One-shot analytics guards. The container-load and viewed events fire at most once per view
     * model, even though load runs again after every filter change.
     */
    private var hasLoggedContainerLoad = false
    private var hasLoggedViewed = false
    // Incremented by every [rebuildList] call. Async user-info fetches capture the generation at
    // launch and check it in their callback so a stale fetch from a cancelled/outdated rebuild
    // can't publish an out-of-order list.
    private var listHydrationGeneration = 0
    /**
     * Forwards the local USER_AUTH_CHANGE broadcast to authStateInterface. It is registered in
     * init and unregistered in onCleared.
     */
    private val authStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            authStateInterface?.authStateChanged() ?: return
        }
    }
    /**
     * Stays null if the socket could not be constructed. Every use goes through a null-safe call,
     * so the screen then simply runs without live updates.
     */
    private var webSocket: VFWebSocket? = null

    /**
     * Registration here is paired with teardown in onCleared: the broadcast receiver and the
     * analytics widget entry keyed by uniqueUUID are both added here and removed there.
     */
    init {
        savedState = savedStateHandle
        LocalBroadcastManager.getInstance(DorvoLia.context)
            .registerReceiver(authStateReceiver, IntentFilter("USER_AUTH_CHANGE"))
        // A socket construction failure is only logged, so the rest of the view model still
        // initialises.
        try {
            webSocket = VFWebSocket()
            webSocket?.setWebSocketInterface(this)
        } catch (e: Exception) {
            DorvoLia.loggingService.log("LiveQuestionsViewModel: WebSocket init failed: ${e.message}")
        }
        analyticsService.addWidget("vf-livequestions", uniqueUUID)
    }

    /**
     * The subscription is ended through stopRealtime while the socket still exists, and only
     * afterwards is the socket cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        analyticsService.removeWidget("vf-livequestions", uniqueUUID)
        stopRealtime()
        LocalBroadcastManager.getInstance(DorvoLia.context)
            .unregisterReceiver(authStateReceiver)
        webSocket?.cancel()
    }

    /** True when the current user is a moderator or admin. */
    fun canUserModerate(): Boolean =
        sessionManager.getCurrentUser()?.isModOrAdmin ?: false

    /** True when dislikes are enabled in the site settings, or when they have not been loaded yet. */
    val isDislikeEnabled: Boolean
        get() {
            // No bootstrap response yet means dislikes count as enabled. Once it is loaded, only
            // the value 1 enables them; for example, null or 0 yields false.
            val response = bootstrapService.getBootstrapResponse() ?: return true
            return response.settings?.enableDislikes == 1
        }

    /**
     * Returns true if the current user can reply to [content].
     * Pinned items and announcements are never replyable.
     * After the event ends only moderators can reply.
     */
    fun canReply(content: LiveQuestionsContentResponse): Boolean {
        // The checks run in order. Pinned items and announcements are refused outright, then
        // non-moderators after the event's expiry. A moderator always passes for questions.
        // Everything else falls through to the container setting, which counts as enabled when the
        // container or the setting is missing. Example: a moderator replying to a REPLY after the
        // event ended passes the first three checks and gets the container setting.
        if (content.isPinned || content.contentType == LiveQuestionsContentType.ANNOUNCEMENT) return false
        // Post-event: replying is blocked for non-moderators
        if (isEventEnded && !canUserModerate()) return false
        // Moderators can always reply to questions
        if (content.contentType == LiveQuestionsContentType.QUESTION && canUserModerate()) return true
        return container?.settings?.isReplyingEnabled ?: true
    }

    /**
     * True when the current user is one of the hosts of this LiveQuestions container.
     */
    fun isCurrentUserHost(): Boolean {
        // Anonymous users are never hosts. The match is exact string equality against the trimmed
        // entries from the hosts setting.
        val userUUID = sessionManager.getUserUUID() ?: return false
        return userUUID in getHostUUIDs()
    }

    /**
     * The log* helpers only record an attempted action for analytics. They check no permissions
     * and send nothing to the content service.
     */
    fun logAttemptedPost() {
        analyticsService.logEventAttemptedAction("livequestions_post", containerId, sectionUUID, articleMetadata)
    }

    fun logAttemptedReply() {
        analyticsService.logEventAttemptedAction("livequestions_reply", containerId, sectionUUID, articleMetadata)
    }

    fun logAttemptedLike() {
        analyticsService.logEventAttemptedAction("livequestions_like", containerId, sectionUUID, articleMetadata)
    }

    fun logAttemptedDislike() {
        analyticsService.logEventAttemptedAction("livequestions_dislike", containerId, sectionUUID, articleMetadata)
    }

    fun logAttemptedFlag() {
        analyticsService.logEventAttemptedAction("livequestions_flag", containerId, sectionUUID, articleMetadata)
    }

    /**
     * Returns the host UUIDs configured for this LiveQuestions container.
     * Sourced from the `hosts` comma-separated field in the container settings and set at load time.
     */
    fun getHostUUIDs(): List<String> {
        // Recomputed from the container on every call, so a local updateHosts patch takes effect
        // at once. Example: " a, ,b " becomes ["a", "b"] after the trim and the blank filter.
        val hostsString = container?.settings?.hosts
        if (hostsString.isNullOrBlank()) return emptyList()
        return hostsString.split(",").map { it.trim() }.filter { it.isNotBlank() }
    }

    /**
     * True when the authenticated user is banned from posting in LiveQuestions.
     * Checks the current user's ban level against [BanLevel.posting] (and also [BanLevel.login] which implies
     * the user cannot post). Unauthenticated / anonymous users are never considered banned.
     */
    val isUserBanned: Boolean
        get() {
            // A missing user yields false, and ban levels other than posting and login also yield
            // false.
            val banLevel = sessionManager.getCurrentUser()?.banLevel ?: return false
            return banLevel == BanLevel.posting || banLevel == BanLevel.login
        }

    /**
     * Calling this with no active subscription does nothing. It clears the stored UUID so
     * startRealtime can subscribe again.
     */
    fun stopRealtime() {
        subscriptionUUID?.let { webSocket?.endSubscription(it) }
        subscriptionUUID = null
    }

    /**
     * Needs contentContainerUUID from load or createContainer. If the socket is null,
     * subscriptionUUID stays null and a later call will try again.
     */
    fun startRealtime() {
        if (subscriptionUUID == null) {
            val containerUUID = contentContainerUUID ?: return
            subscriptionUUID = webSocket?.startLiveQuestionsSubscription(containerUUID, sectionUUID, null)
        }
    }

    /**
     * Full refresh: it stores the limits, shows the loading indicator, then requests the first
     * page with the current filter. On success it replaces the content caches and restarts the
     * subscription before rebuilding. On error the caches are left untouched.
     */
    fun load(limit: Int, replyLimit: Int) {
        lastLimit = limit
        lastReplyLimit = replyLimit
        mainHandler.post { loadedInterface?.liveQuestionsLoading(true) }
        val (filterName, filterValue) = filterParams()
        liveQuestionsService.containerUsingId(
            DorvoLia.siteUUID.uppercase(),
            containerId,
            limit,
            replyLimit,
            filterName,
            filterValue,
            object : LiveQuestionsService.ContainerUsingIdCallback {
                override fun onSuccess(response: LiveQuestionsContainerUsingIdResponse) {
                    // The server's contentContainerUUID must be a valid UUID string, because
                    // UUID.fromString throws on anything else.
                    contentContainerUUID = UUID.fromString(response.contentContainerUUID)
                    container = response.container
                    // Roots are contents whose threadUUID is the container itself and whose type
                    // is question or announcement, kept in response order. Answers and replies go
                    // only into the map, and buildQuestionsList attaches them later by threadUUID.
                    val rawById = response.contents.associateBy { it.contentUUID }
                    val rootUUIDs = response.contents
                        .filter { it.threadUUID == response.contentContainerUUID && (it.contentType == LiveQuestionsContentType.QUESTION || it.contentType == LiveQuestionsContentType.ANNOUNCEMENT) }
                        .map { it.contentUUID }
                    // Clearing before filling drops records from the previous filter or snapshot,
                    // so a filter change shows only what the server returned for the new filter.
                    contentsById.clear()
                    contentsById.putAll(rawById)
                    orderedRootContentUUIDs.clear()
                    orderedRootContentUUIDs.addAll(rootUUIDs)
                    hasMoreQuestions = response.moreAvailable
                    // Both lists refer to the previous snapshot, so they are reset along with the
                    // content.
                    realtimeRepliesByThread.clear()
                    moderationUnreadContentUUIDs.clear()
                    // Analytics: log container load + one-time viewed event
                    logContainerLoadIfNeeded(response)
                    logLiveQuestionsViewedIfNeeded()
                    // Moderators first merge the moderation page into contentsById, so flagged and
                    // awaiting items exist before the first rebuild. loadModerationList runs its
                    // continuation on error too, so the list still appears when that request
                    // fails.
                    if (canUserModerate()) {
                        loadModerationList(response.contentContainerUUID, limit, null) {
                            stopRealtime()
                            startRealtime()
                            // Passing true makes publishList hide the loading indicator once the
                            // rows are delivered.
                            mainHandler.post { rebuildList(true) }
                        }
                    } else {
                        stopRealtime()
                        startRealtime()
                        mainHandler.post { rebuildList(true) }
                    }
                }
                // A failed first page leaves existing caches and the subscription untouched, and
                // only ends the spinner and reports the failure.
                override fun onError(error: NetworkError) {
                    mainHandler.post {
                        loadedInterface?.liveQuestionsLoading(false)
                        loadedInterface?.liveQuestionsFailedToLoad()
                    }
                }
            })
    }

    /**
     * Lets the UI show a footer spinner for the visible section only.
     */
    fun isLoadingMoreCurrentSection(): Boolean {
        return when (currentSection) {
            LiveQuestionsSection.questions -> isLoadingMoreQuestions
            LiveQuestionsSection.moderation -> isLoadingMoreModeration
        }
    }

    /**
     * The flag is set before any other check, so later loads never log again. Example:
     * totalVisibleContent null with 15 contents returned logs 15.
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
     * Unlike the other loggers, this one still logs when no container has loaded, passing a null
     * container UUID.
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
     * Does nothing before a container has loaded. The action is "all" for the questions section
     * and "moderation" otherwise.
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

    /**
     * Called by loadMoreReplies each time a reply page is requested. It is skipped while no
     * container UUID is known.
     */
    fun logReplyExpansion() {
        val containerUUID = contentContainerUUID ?: return
        analyticsService.logInteraction(containerId, sectionUUID, articleMetadata, containerUUID, "in-thread", "comment_replies_load", "vf-livequestions")
    }

    /**
     * Merges one moderation page into contentsById without removing anything, and replaces
     * container with the one in the response. request runs on the callback thread after both
     * success and failure, so callers post their own UI work.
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
                    // More pages are assumed only when the server says so and the page was full.
                    // Example: limit 20, 12 items and moreAvailable true gives false.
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

    /**
     * The click is logged before dispatch, even if the chosen pager then returns early because it
     * is busy, exhausted or has no cursor.
     */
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
            LiveQuestionsSection.moderation -> {
                if (!hasMoreModeration) return false
                val containerUUID = contentContainerUUID?.toString() ?: return false
                val expectedTotal = container?.totalRemainingModeration
                if (expectedTotal != null) {
                    // Counts the rows buildModerationList would show now, which excludes UUIDs
                    // held in the unread list, so the result can change without any network call.
                    val loaded = buildModerationList(containerUUID).size
                    loaded < expectedTotal
                } else {
                    hasMoreModeration
                }
            }
        }
    }

    /**
     * The cursor is the last known root UUID. With no roots loaded, nothing is requested. The
     * current filter and the last limits are reused so the next page matches the first.
     */
    private fun loadMoreQuestions() {
        if (isLoadingMoreQuestions || !hasMoreQuestions) return
        val containerUUID = contentContainerUUID ?: return

        val startingFrom = orderedRootContentUUIDs.lastOrNull() ?: return

        isLoadingMoreQuestions = true
        mainHandler.post { loadedInterface?.liveQuestionsLoadingMore(true) }

        // Both values come from filterParams, so the next page is requested in the same order and
        // with the same filter as the first.
        val (defaultFilterMode, defaultFilterValue) = filterParams()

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

                    // Every returned record, replies included, is merged, so threads on the new
                    // page arrive with their preview replies.
                    contentListResponse.contents.forEach { contentResponse ->
                        contentsById[contentResponse.contentUUID] = contentResponse
                    }

                    // New top-level questions and announcements of this container
                    val newRootIds = contentListResponse.contents
                        .filter { it.threadUUID == containerUUID.toString() }
                        .filter { it.contentType == LiveQuestionsContentType.QUESTION || it.contentType == LiveQuestionsContentType.ANNOUNCEMENT }
                        .map { it.contentUUID }
                        .filter { !orderedRootContentUUIDs.contains(it) }

                    // The filter step above skipped roots already listed, so an item that shifted
                    // across a page boundary is not shown twice.
                    orderedRootContentUUIDs.addAll(newRootIds)
                    hasMoreQuestions = contentListResponse.moreAvailable
                    // The flag is reset on the callback thread, while the rebuild and the footer
                    // update run on the main looper.
                    isLoadingMoreQuestions = false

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

    /**
     * The cursor comes from the moderation rows as currently built, sorted newest first by
     * dateCreated, so it is the oldest visible item. UUIDs held in the unread list are not
     * eligible as the cursor.
     */
    private fun loadMoreModeration() {
        if (isLoadingMoreModeration || !hasMoreModeration) return
        val containerUUID = contentContainerUUID ?: return

        // Find last moderation content item to use as cursor
        val lastContentUUID = buildModerationList(containerUUID.toString())
            .filterIsInstance<LiveQuestionsListItem.Content>()
            .lastOrNull()
            ?.contentUUID ?: return

        // Set only after a cursor was found, so an empty moderation list never leaves the flag
        // stuck.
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
                    // Same full-page rule as loadModerationList, but measured against lastLimit.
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

    /**
     * The cursor is the oldest cached REPLY in the thread that did not arrive in realtime.
     * Example: replies r1, r2 and r3 created at 10, 20 and 30, with r3 held as realtime, give
     * afterUUID r1. With no such reply it is null. On error the thread is only unlocked; nothing
     * is rebuilt or reported.
     */
    fun loadMoreReplies(parentUUID: String) {
        if (parentUUID in loadingRepliesThreads) return
        val containerUUID = contentContainerUUID?.toString() ?: return

        val localReplies = contentsById.values
            .filter { it.threadUUID == parentUUID && it.contentUUID != parentUUID && it.contentType == LiveQuestionsContentType.REPLY }
            .sortedBy { it.dateCreated }
        // Realtime replies are left out of the cursor choice so a freshly pushed reply cannot
        // become the paging anchor.
        val realtime = realtimeRepliesByThread[parentUUID] ?: emptyList<String>()
        // The oldest loaded reply that did not arrive in realtime is the paging cursor
        val afterUUID = localReplies.firstOrNull { it.contentUUID !in realtime }?.contentUUID

        // Locks the thread until the request ends, so repeated taps on the same row send one
        // request.
        loadingRepliesThreads.add(parentUUID)
        logReplyExpansion()
        liveQuestionsService.replies(
            DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID,
            parentUUID, lastReplyLimit, afterUUID, "newest",
            object : LiveQuestionsService.ContentListCallback {
                override fun onSuccess(response: LiveQuestionsContentListResponse) {
                    val items = response.contents
                    items.forEach { contentsById[it.contentUUID] = it }
                    loadingRepliesThreads.remove(parentUUID)
                    mainHandler.post { rebuildList() }
                }
                override fun onError(error: NetworkError) {
                    loadingRepliesThreads.remove(parentUUID)
                }
            }
        )
    }

    fun showNewReplies(parentUUID: String) {
        // The held replies are already in contentsById, so emptying the list moves them into the
        // normal reply rows and removes the SHOW_NEW row. The rebuild runs on the calling thread.
        realtimeRepliesByThread[parentUUID] = mutableListOf()
        rebuildList()
    }

    /**
     * The expansion only matters under the answered filter. An expanded thread shows its replies
     * and paging rows instead of a single SHOW_MORE row.
     */
    fun setAnsweredThreadExpanded(threadUUID: String, expanded: Boolean) {
        if (expanded) expandedAnsweredThreads.add(threadUUID) else expandedAnsweredThreads.remove(threadUUID)
        rebuildList()
    }

    fun isAnsweredThreadExpanded(threadUUID: String): Boolean = threadUUID in expandedAnsweredThreads

    /**
     * The immediate rebuild reapplies the local filter to cached content. The reload then replaces
     * the caches with the server's result for the new filter.
     */
    fun changeQuestionsFilter(filter: LiveQuestionsFilter) {
        questionsFilter = filter

        if (filter == LiveQuestionsFilter.all) expandedAnsweredThreads.clear()
        rebuildList()
        // Reloads with the limits last used; 20 and 2 until changed.
        load(limit = lastLimit, replyLimit = lastReplyLimit)
    }

    /**
     * No request is made; only the chosen builder changes.
     */
    fun changeCurrentSection(section: LiveQuestionsSection) {
        currentSection = section
        rebuildList()
    }

    fun moderationUnreadCount(): Int = moderationUnreadContentUUIDs.size

    /**
     * A positive server total wins. Example: total 0 with 3 held UUIDs gives 3, and total 7 gives
     * 7 whatever is held.
     */
    fun moderationTotalBadgeCount(): Int {
        val total = (container?.totalRemainingModeration ?: 0)
        if (total > 0) return total
        return moderationUnreadContentUUIDs.size
    }

    /**
     * Emptying the held UUIDs lets buildModerationList include those items again, and the badge
     * falls back to the server total.
     */
    fun loadModerationUnread() {
        moderationUnreadContentUUIDs.clear()
        rebuildList()
    }

    fun isTyping(threadUUID: String): Boolean = typingByThread[threadUUID] == true

    /**
     * Re-arming cancels the pending clear, so a steady stream of typing events keeps the indicator
     * until 5 seconds after the latest one. The runnable rebuilds the list itself when it fires.
     */
    private fun setTyping(threadUUID: String) {
        typingByThread[threadUUID] = true
        typingClearRunnables[threadUUID]?.let { mainHandler.removeCallbacks(it) }
        val r = Runnable { typingByThread[threadUUID] = false; typingClearRunnables.remove(threadUUID); rebuildList() }
        typingClearRunnables[threadUUID] = r
        mainHandler.postDelayed(r, 5000L)
    }

    /**
     * Does not rebuild; handleEvent rebuilds after calling it.
     */
    private fun clearTyping(threadUUID: String) {
        typingClearRunnables[threadUUID]?.let { mainHandler.removeCallbacks(it) }
        typingClearRunnables.remove(threadUUID)
        typingByThread[threadUUID] = false
    }

    fun isReactionPending(contentUUID: String): Boolean = contentUUID in pendingReactions

    /**
     * Moderators see everything. For others, "reported" means the current user's own FLAG action,
     * not totalFlags, and the item stays hidden until it is toggled into
     * shownReportedContentUUIDs.
     */
    fun isReportedContentHidden(content: LiveQuestionsContentResponse): Boolean {
        if (canUserModerate()) return false
        val isReported = content.actions.contains(LiveQuestionsAction.FLAG)
        if (!isReported) return false
        return content.contentUUID !in shownReportedContentUUIDs
    }

    /**
     * Only flips the set; the caller must rebuild for the change to show.
     */
    fun toggleReportedContent(contentUUID: String) {
        if (contentUUID in shownReportedContentUUIDs) shownReportedContentUUIDs.remove(contentUUID)
        else shownReportedContentUUIDs.add(contentUUID)
    }

    /**
     * Bails out without a container, without a cached record, or while a reaction is pending.
     * Example: already liked with 5 likes becomes 4, and an existing dislike count is kept. Not
     * liked, with 5 likes and an own dislike among 2 dislikes, becomes 6 likes and 1 dislike. On
     * error the snapshot taken before the request is written back.
     */
    fun toggleLike(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        val content = contentsById[contentUUID] ?: return
        if (contentUUID in pendingReactions) return

        val isLiked = content.actions.contains(LiveQuestionsAction.LIKE)
        val originalActions = content.actions.toMutableList()
        val oldLike = content.totalLikes.toLong()
        val oldDislike = content.totalDislikes.toLong()

        pendingReactions.add(contentUUID)

        // Optimistic update, rolled back if the request fails
        val newActions = content.actions.toMutableList()
        if (isLiked) {
            newActions.removeAll { it in listOf(LiveQuestionsAction.LIKE) }
        } else {
            newActions.removeAll { it in listOf(LiveQuestionsAction.DISLIKE) }
            if (!newActions.contains(LiveQuestionsAction.LIKE)) newActions.add(LiveQuestionsAction.LIKE)
        }

        val newLike = if (isLiked) maxOf(0, oldLike - 1) else oldLike + 1
        val newDislike = if (!isLiked && content.actions.contains(LiveQuestionsAction.DISLIKE)) maxOf(0, oldDislike - 1) else oldDislike

        contentsById[contentUUID] = content.copy(
            actions = newActions, totalLikes = newLike, totalDislikes = newDislike
        )
        // The optimistic rebuild runs on the calling thread, while the callbacks post theirs to
        // the main looper.
        rebuildList()

        val cb = object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() { pendingReactions.remove(contentUUID); mainHandler.post { rebuildList() } }
            override fun onError(error: NetworkError) {
                contentsById[contentUUID] = content.copy(actions = originalActions, totalLikes = oldLike, totalDislikes = oldDislike)
                pendingReactions.remove(contentUUID); mainHandler.post { rebuildList() }
            }
        }
        if (isLiked) liveQuestionsService.unlikeContent(DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID, contentUUID, cb)
        else liveQuestionsService.likeContent(DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID, contentUUID, cb)
    }

    // ---------------- Interaction actions ----------------

    fun toggleDislike(contentUUID: String) {
        // Mirrors toggleLike. Example: already disliked with 3 dislikes becomes 2. Not disliked,
        // with 3 dislikes and an own like among 4 likes, becomes 4 dislikes and 3 likes.
        // backupContent restores the whole pre-tap record on error. The pending lock stops a
        // second tap from stacking another optimistic change.
        val containerUUID = contentContainerUUID?.toString() ?: return
        val content = contentsById[contentUUID] ?: return
        if (pendingReactions.contains(contentUUID)) return

        val wasDislike = content.actions.any { it == LiveQuestionsAction.DISLIKE }
        val backupContent = content.copy(actions = content.actions.toMutableList())

        pendingReactions.add(contentUUID)

        // Optimistic actions mutation.
        val optimisticActions = content.actions.toMutableList()
        if (wasDislike) {
            optimisticActions.removeAll { it == LiveQuestionsAction.DISLIKE }
        } else {
            optimisticActions.removeAll { it == LiveQuestionsAction.LIKE }
            if (LiveQuestionsAction.DISLIKE !in optimisticActions) {
                optimisticActions.add(LiveQuestionsAction.DISLIKE)
            }
        }

        // Optimistic counts mutation.
        var optimisticDislikes = content.totalDislikes
        var optimisticLikes = content.totalLikes
        if (wasDislike) {
            optimisticDislikes = max(0, optimisticDislikes - 1)
        } else {
            optimisticDislikes += 1
            if (content.actions.any { it == LiveQuestionsAction.LIKE }) {
                optimisticLikes = max(0, optimisticLikes - 1)
            }
        }

        val optimisticContent = content.copy(
                actions = optimisticActions,
                totalLikes = optimisticLikes,
                totalDislikes = optimisticDislikes,
        )
        contentsById[contentUUID] = optimisticContent
        rebuildList()

        val callback = object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                pendingReactions.remove(contentUUID)
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {
                contentsById[contentUUID] = backupContent
                pendingReactions.remove(contentUUID)
                mainHandler.post { rebuildList() }
            }
        }

        if (wasDislike) {
            liveQuestionsService.undislikeContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, callback)
        } else {
            liveQuestionsService.dislikeContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, callback)
        }
    }

    /**
     * The record is patched only after success, and errors are dropped silently. Under the all
     * filter, buildQuestionsList then lists the pinned root ahead of unpinned ones.
     */
    fun pinContent(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.pinContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    contentsById[contentUUID] = content.copy(isPinned = true)
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    /**
     * After success the current user's FLAG action is added and both flag counters rise by one,
     * with a null counter counting as 0. That puts the item into the moderation list and hides it
     * for the flagger unless they reveal it.
     */
    fun flagContent(contentUUID: String, reason: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.flagContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, reason, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val updatedActions = content.actions.toMutableList()
                    if (LiveQuestionsAction.FLAG !in updatedActions) {
                        updatedActions.add(LiveQuestionsAction.FLAG)
                    }
                    contentsById[contentUUID] = content.copy(
                            actions = updatedActions,
                            totalFlags = content.totalFlags + 1,
                            totalInactiveActiveFlags = (content.totalInactiveActiveFlags ?: 0L) + 1,
                    )
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    /**
     * Zeroes both counters, so the item leaves the moderation list unless it is still awaiting
     * moderation.
     */
    fun clearFlags(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.clearFlags(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val updatedActions = content.actions.toMutableList()
                    updatedActions.removeAll { it == LiveQuestionsAction.FLAG }
                    contentsById[contentUUID] = content.copy(
                            actions = updatedActions,
                            totalInactiveActiveFlags = 0,
                            totalFlags = 0,
                    )
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    // ---------------- Moderation actions ----------------

    fun enableContent(contentUUID: String) {
        // wasModerated is read from the record before the change. clearFlags sends its own
        // request, and its success handler later reads the record written below (already VISIBLE)
        // and zeroes its flags. The badge total drops by one only for items that were awaiting
        // moderation or flagged.
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.enableContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        clearFlags(contentUUID)
                    }
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.VISIBLE,
                            simplifiedState = LiveQuestionsState.VISIBLE,
                    )
                    if (wasModerated) decrementModerationCount()
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    fun disableContent(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        // Same sequence as enableContent, ending in DISABLED for both state fields.
        liveQuestionsService.disableContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        clearFlags(contentUUID)
                    }
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.DISABLED,
                            simplifiedState = LiveQuestionsState.DISABLED,
                    )
                    if (wasModerated) decrementModerationCount()
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    fun spamContent(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        // state becomes SPAM while simplifiedState becomes DISABLED, so isVisibleInQuestions
        // applies its DISABLED rules, such as the content_marked_as_spam reason, to the item.
        liveQuestionsService.spamContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        clearFlags(contentUUID)
                    }
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.SPAM,
                            simplifiedState = LiveQuestionsState.DISABLED,
                    )
                    if (wasModerated) decrementModerationCount()
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    fun unspamContent(contentUUID: String) {
        val cUUID = contentContainerUUID?.toString() ?: return
        // Restores visibility only. Flags, the moderation total and the held UUIDs are left as
        // they are.
        liveQuestionsService.unspamContent(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            contentUUID,
            object : LiveQuestionsService.VoidCallback {
                override fun onSuccess() {
                    val content = contentsById[contentUUID]
                    if (content != null) {
                        contentsById[contentUUID] =
                            content.copy(
                                state = LiveQuestionsState.VISIBLE,
                                simplifiedState = LiveQuestionsState.VISIBLE
                            )
                    }
                    mainHandler.post { rebuildList() }
                }

                override fun onError(error: NetworkError) {
                    // no-op
                }
            }
        )
    }

    fun editContent(
        contentUUID: String,
        text: String,
    ) {
        val cUUID = contentContainerUUID?.toString() ?: return
        val article = articleMetadata
        // Article metadata is attached only when the article has a title or a URL; otherwise null
        // is sent.
        val metadata =
            if (article.title != null || article.url != null) {
                LiveQuestionsContentMetadataRequest(
                    article.title,
                    article.url?.toString(),
                    article.thumbnailUrl?.toString(),
                    article.subtitle,
                    sectionUUID.toString()
                )
            } else {
                null
            }
        liveQuestionsService.editContent(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            contentUUID,
            text,
            metadata,
            object : LiveQuestionsService.VoidCallback {
                // Nothing is changed locally before the server confirms. Success writes the new
                // text and marks the item edited.
                override fun onSuccess() {
                    val content = contentsById[contentUUID]
                    if (content != null) {
                        contentsById[contentUUID] =
                            content.copy(
                                content = text,
                                isEdited = true
                            )
                    }
                    mainHandler.post { rebuildList() }
                }

                override fun onError(error: NetworkError) {
                    // no-op
                }
            }
        )
    }

    fun deleteContent(contentUUID: String) {
        val cUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.deleteContent(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            contentUUID,
            object : LiveQuestionsService.VoidCallback {
                // The record and every reference to it are dropped. Its row disappears because
                // buildQuestionsList maps root UUIDs through contentsById, and the realtime lists
                // are rewritten without the UUID.
                override fun onSuccess() {
                    contentsById.remove(contentUUID)
                    orderedRootContentUUIDs.remove(contentUUID)
                    moderationUnreadContentUUIDs.remove(contentUUID)
                    realtimeRepliesByThread.remove(contentUUID)
                    realtimeRepliesByThread.forEach { (k, v) -> realtimeRepliesByThread[k] = v.filter { it != contentUUID }.toMutableList() }
                    mainHandler.post { rebuildList() }
                }

                override fun onError(error: NetworkError) {
                    // no-op
                }
            }
        )
    }

    /**
     * With startNow, the current time fills the first two settings slots; otherwise both are null.
     * After creation the container is polled via retryContainerUsingId. callback receives the
     * response, a locally built fallback, or null when creation failed; container itself is not
     * set here.
     */
    fun createContainer(
        title: String,
        replyingEnabled: Boolean,
        premoderationEnabled: Boolean,
        startNow: Boolean,
        hosts: String?,
        callback: (LiveQuestionsContainerUsingIdResponse?) -> Unit
    ) {
        val currentTime = System.currentTimeMillis()
        val startExpiry = if (startNow) currentTime else null

        val request = LiveQuestionsCreateContainerRequest(
            containerId,
            title,
            LiveQuestionsCreateContainerSettingsRequest(
                startExpiry,
                startExpiry,
                null,
                premoderationEnabled,
                replyingEnabled,
                hosts
            )
        )

        liveQuestionsService.createContainer(
            DorvoLia.siteUUID.uppercase(),
            request,
            object : LiveQuestionsService.CreateContainerCallback {
                override fun onSuccess(response: LiveQuestionsCreateContainerResponse) {
                    // Stored before polling so the fallback in retryContainerUsingId can build a
                    // container from it if every poll fails.
                    contentContainerUUID = UUID.fromString(response.contentContainerUUID)
                    // Three polls after waits of 400, 800 and 1200 ms, so the last poll starts at
                    // least 2400 ms after creation.
                    val delays = longArrayOf(400L, 800L, 1200L)
                    retryContainerUsingId(
                        delays = delays,
                        index = 0,
                        function = callback
                    )
                }

                override fun onError(error: NetworkError) {
                    mainHandler.post { callback(null) }
                }
            }
        )
    }

    /**
     * Each call waits delays[index] and then requests the container. A failure recurses with index
     * + 1. Example with three delays: three failures reach index 3, which is at least the size, so
     * the fallback is used. A successful response is delivered but not stored.
     */
    internal fun retryContainerUsingId(
        delays: LongArray,
        index: Int,
        function: (LiveQuestionsContainerUsingIdResponse?) -> Unit
    ) {
        if (index >= delays.size) {
            // All retries used: fall back to a minimal container built locally
            val cUUID = contentContainerUUID
            if (cUUID != null) {
                // Minimal container: the local UUID, the current user, zero counts, settings that
                // are all null except two boolean slots, no contents and no further pages.
                val fallbackContainer = LiveQuestionsContainerUsingIdResponse(
                    cUUID.toString(),
                    LiveQuestionsContainerResponse(
                        containerId,
                        cUUID.toString(),
                        sessionManager.userUUID,
                        containerId,
                        0,
                        0,
                        LiveQuestionsContainerSettingsResponse(
                            null,
                            null,
                            null,
                            null,
                            false,
                            true,
                            null,
                            null
                        )
                    ),
                    emptyList(),
                    false
                )
                mainHandler.post { function(fallbackContainer) }
            } else {
                mainHandler.post { function(null) }
            }
            return
        }

        // Runs on the main looper after the delay; the response callback posts back there before
        // calling function.
        mainHandler
            .postDelayed(
                {
                    // Extract current filter params for API call
                    val (currentRating, currentType) = filterParams()
                    liveQuestionsService.containerUsingId(
                        DorvoLia.siteUUID.uppercase(),
                        containerId,
                        lastLimit,
                        lastReplyLimit,
                        currentRating,
                        currentType,
                        object : LiveQuestionsService.ContainerUsingIdCallback {
                            override fun onSuccess(response: LiveQuestionsContainerUsingIdResponse) {
                                mainHandler.post { function(response) }
                            }

                            override fun onError(error: NetworkError) {
                                retryContainerUsingId(delays, index + 1, function)
                            }
                        }
                    )
                },
                delays[index]
            )
    }

    /**
     * With no container loaded, callback(false) runs immediately on the calling thread; every
     * other outcome is posted to the main looper.
     */
    fun endEvent(callback: (Boolean) -> Unit) {
        val cUUID = contentContainerUUID?.toString()
        if (cUUID == null) {
            callback(false)
            return
        }
        val nowMs = System.currentTimeMillis()
        // Sets the expiry to the current time and leaves the second field null.
        val request = LiveQuestionsUpdateContainerSettingsBodyRequest(nowMs, null)
        liveQuestionsService.updateContainerSettings(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            request,
            object : LiveQuestionsService.VoidCallback {
                override fun onSuccess() {
                    val current = container
                    if (current != null) {
                        // Patching expiryTime to the same timestamp makes isEventEnded true and
                        // isEventLive false at once, without a reload.
                        container = current.copy(
                            settings = current.settings.copy(expiryTime = nowMs)
                        )
                    }
                    mainHandler.post { callback(true) }
                }

                override fun onError(error: NetworkError) {
                    mainHandler.post { callback(false) }
                }
            }
        )
    }

    /**
     * Removes the expiry_time setting on the server. After success the local expiry is null, so
     * isEventEnded becomes false and isEventLive depends on activationTime alone.
     */
    fun startEvent(callback: (Boolean) -> Unit) {
        val cUUID = contentContainerUUID?.toString()
        if (cUUID == null) {
            callback(false)
            return
        }
        liveQuestionsService.deleteContainerSettings(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            listOf("expiry_time"),
            object : LiveQuestionsService.VoidCallback {
                override fun onSuccess() {
                    val current = container
                    if (current != null) {
                        container = current.copy(
                            settings = current.settings.copy(expiryTime = null)
                        )
                    }
                    mainHandler.post { callback(true) }
                }

                override fun onError(error: NetworkError) {
                    mainHandler.post { callback(false) }
                }
            }
        )
    }

    // region Update Container

    /** Updates the event title and the replying and premoderation settings. */
    fun updateEvent(
        title: String,
        replyingEnabled: Boolean?,
        premoderationEnabled: Boolean?,
        callback: (Boolean) -> Unit,
    ) {
        // Unlike updateHosts, nothing is patched locally on success. The new title and settings
        // appear after the next reload or livequestion update event.
        val containerUUID = contentContainerUUID?.toString() ?: run { callback(false); return }
        val request = LiveQuestionsUpdateContainerRequest(
            title,
            LiveQuestionsUpdateContainerSettingsRequest(
                replyingEnabled,
                premoderationEnabled,
                null,
            ),
        )
        liveQuestionsService.updateContainer(DorvoLia.siteUUID.uppercase(), containerUUID, request, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() { mainHandler.post { callback(true) } }
            override fun onError(error: NetworkError) { mainHandler.post { callback(false) } }
        })
    }

    /** Updates the host list of the event. */
    fun updateHosts(hosts: String?, callback: (Boolean) -> Unit) {
        val containerUUID = contentContainerUUID?.toString() ?: run { callback(false); return }
        // Only the hosts slot is filled; the expiry slot stays null.
        val request = LiveQuestionsUpdateContainerSettingsBodyRequest(null, hosts)
        liveQuestionsService.updateContainerSettings(DorvoLia.siteUUID.uppercase(), containerUUID, request, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                // Patch the local container so the new hosts apply without waiting for a refresh.
                val current = container
                if (current != null) {
                    container = current.copy(settings = current.settings.copy(hosts = hosts))
                }
                mainHandler.post { callback(true) }
            }
            override fun onError(error: NetworkError) { mainHandler.post { callback(false) } }
        })
    }

    /**
     * Example: activation 1000, no expiry and now 1500 gives true; with expiry 2000, now 2000
     * gives false. A missing activation time always means not live.
     */
    val isEventLive: Boolean
        get() {
            val s = container?.settings ?: return false
            val activation = s.activationTime ?: return false
            val expiry = s.expiryTime
            val now = System.currentTimeMillis()
            return now >= activation && (expiry == null || now < expiry)
        }

    /**
     * A container without an expiry time never counts as ended, whether or not it has started.
     */
    val isEventEnded: Boolean
        get() = container?.settings?.expiryTime?.let { System.currentTimeMillis() >= it } ?: false

    // endregion

    // region Permissions

    fun canEditContent(content: LiveQuestionsContentResponse): Boolean {
        // Only the author may edit, and author plus host-reply lock are checked before the
        // moderator shortcut, so moderators edit only their own content. For others, premoderation
        // restricts edits to AWAITING_MODERATION items, and a missing editing duration refuses.
        // Example: a 300000 ms window and content created 240000 ms ago gives true.
        val userUUID = sessionManager.getUserUUID() ?: return false
        if (userUUID != content.actorUUID) return false
        // Content that a host has replied to is read-only for non-moderators.
        if (isLockedByHostReply(content)) return false
        if (canUserModerate()) return true

        // When premoderation is on, only content in AWAITING_MODERATION can be edited.
        if (container?.settings?.isContentPremoderationEnabled == true &&
            content.state != LiveQuestionsState.AWAITING_MODERATION) return false

        // Non-moderators can edit only within the configured time window.
        val durationMs = container?.settings?.contentEditingDuration?.toLong() ?: return false
        val endNever = 4_294_967_295_000L // UInt32.max * 1000
        // A duration equal to this value means the author may edit without any time limit.
        if (durationMs == endNever) return true
        return System.currentTimeMillis() - content.dateCreated < durationMs
    }

    /**
     * The lock runs first, so an author whose question has a host reply cannot delete it.
     * Moderators are never locked and may delete anything.
     */
    fun canDeleteContent(content: LiveQuestionsContentResponse): Boolean {
        // A question that a host has replied to can't be deleted by non-moderators.
        if (isLockedByHostReply(content)) return false
        return canUserModerate() || sessionManager.getUserUUID() == content.actorUUID
    }

    /**
     * The checks refuse, in order: own content, pinned items, answers, items the user already
     * flagged, items with any flags, and, for moderators, content by moderators or admins. That
     * last check uses only users already cached in usersById.
     */
    fun canReportContent(content: LiveQuestionsContentResponse): Boolean {
        // Can't report own content
        if (sessionManager.getUserUUID() == content.actorUUID) return false
        if (content.isPinned) return false
        if (content.contentType == LiveQuestionsContentType.ANSWER) return false
        // Already reported
        if (content.actions.contains(LiveQuestionsAction.FLAG)) return false
        if (content.totalFlags > 0L) return false

        // Moderators can't report content by moderators or admins
        if (canUserModerate()) {
            val isMod = usersById[content.actorUUID]?.isModOrAdmin == true
            if (isMod) return false
        }
        return true
    }

    /** Returns true when the user cannot edit/delete this question because a host has replied to it. */
    private fun isLockedByHostReply(content: LiveQuestionsContentResponse): Boolean {
        // Moderators and admins are never blocked by host-reply locks.
        if (canUserModerate()) return false
        // Only direct children (matching parentUUID) already in contentsById count, so a host
        // reply that has not been loaded does not lock the question.
        val hostUUIDs = getHostUUIDs().toSet()
        if (hostUUIDs.isEmpty()) return false
        return contentsById.values.any { other ->
            other.contentUUID != content.contentUUID &&
            other.parentUUID == content.contentUUID  &&
            other.actorUUID  in hostUUIDs
        }
    }

    // endregion

    // region List Building

    private fun decrementModerationCount() {
        // A null or zero total is left unchanged. Example: 3 becomes 2.
        val current = container ?: return
        val count = current.totalRemainingModeration ?: return
        container = if (count > 0) current.copy(totalRemainingModeration = maxOf(0, count - 1)) else return
    }

    /**
     * Returns the filter name and value used by every content request. The all filter sends
     * "newest" with no value.
     */
    private fun filterParams(): Pair<String, String?> = when (questionsFilter) {
        LiveQuestionsFilter.all -> "newest" to null
        LiveQuestionsFilter.answered -> "date_last_answered_desc" to "answered"
    }

    // endregion

    // region Rebuild

    /** Rebuilds the list from the cached content. */
    fun rebuildList(finishLoading: Boolean = false) {
        // Each call takes a new generation number. Rows are built synchronously from the caches.
        // When every author is cached they are published at once on the calling thread; otherwise
        // user info is fetched first, and the result is published only if no newer rebuild has
        // started meanwhile.
        val generation = ++listHydrationGeneration
        val containerUUID = contentContainerUUID?.toString()

        val items = if (containerUUID == null) emptyList<LiveQuestionsListItem>() else when (currentSection) {
            LiveQuestionsSection.questions  -> buildQuestionsList(containerUUID)
            LiveQuestionsSection.moderation -> buildModerationList(containerUUID)
        }

        val missing = missingUserPairs(items)
        if (missing.isEmpty()) {
            publishList(items, finishLoading)
            return
        }

        usersService.getUsersInfo(missing, object : VFUsersService.UsersInfoCallback {
            override fun onSuccess(users: List<UserResponse>) {
                mainHandler.post {
                    if (generation != listHydrationGeneration) return@post
                    // Users are matched to requested UUIDs by position, and zip ignores whichever
                    // list is longer.
                    missing.zip(users) { pair, response -> usersById[pair.first.toString()] = response }
                    publishList(items, finishLoading)
                }
            }
            // On failure no rows are published; only the spinner is ended, and only for a
            // load-finishing rebuild that is still current.
            override fun onError(error: NetworkError) {
                mainHandler.post { if (generation != listHydrationGeneration) return@post
                    if (finishLoading) loadedInterface?.liveQuestionsLoading(false) }
            }
        })
    }

    // Pairs each user UUID that isn't cached yet with the host it came from, if known.
    private fun missingUserPairs(items: List<LiveQuestionsListItem>): List<android.util.Pair<UUID, String?>> {
        // Gathers content authors, parent authors and host UUIDs from the rows about to be shown.
        // Unparseable UUIDs are skipped. Each UUID is paired with a host name taken from the
        // content's origin URL, or for hosts with the fallback host.
        val uuidToHost = mutableMapOf<UUID, String>()
        val uuids = items.filterIsInstance<LiveQuestionsListItem.Content>()
            .mapNotNull { contentsById[it.contentUUID] }
            .mapNotNull { content ->
                val host = content.metadata?.originUrl?.let {
                    // A malformed or relative origin URL just leaves the author without a host.
                    try { URL(it).host } catch (_: Exception) { null }
                }
                val uuid = try { UUID.fromString(content.actorUUID) } catch (_: Exception) { null }
                if (host != null && uuid != null) uuidToHost[uuid] = host
                uuid
            }.toMutableList()

        // Also collect the authors of the parent content
        items.filterIsInstance<LiveQuestionsListItem.Content>()
            .mapNotNull { contentsById[it.contentUUID] }
            .mapNotNull { it.parentActorUUID }
            .mapNotNull { try { UUID.fromString(it) } catch (_: Exception) { null } }
            .forEach { uuids.add(it) }

        // Also collect host UUIDs; hosts without a known origin get the article's host
        val fallbackHost = try { URL(articleMetadata.url?.toString() ?: "").host } catch (_: Exception) { DorvoLia.siteDomain }
        // An empty or malformed article URL makes URL throw, so the fallback host becomes
        // DorvoLia.siteDomain.
        getHostUUIDs().mapNotNull { try { UUID.fromString(it) } catch (_: Exception) { null } }
            .forEach { uuid ->
                if (uuidToHost[uuid] == null) uuidToHost[uuid] = fallbackHost
                uuids.add(uuid)
            }

        // toSet removes duplicates, and only UUIDs absent from usersById are requested.
        return uuids.toSet()
            .filter { usersById[it.toString()] == null }
            .map { uuid -> android.util.Pair(uuid, uuidToHost[uuid]) }
    }

    // endregion

    private fun buildQuestionsList(containerUUID: String): List<LiveQuestionsListItem> {
        // Each root produces: the root row at indent 0, its answers at indent 1, then either a
        // SHOW_MORE row (answered filter, thread collapsed) or SHOW_PREVIOUS, replies, SHOW_NEW
        // and a typing row. Example: totalReplies 6 with 1 answer gives 5; with 2 cached replies
        // and 1 held realtime reply, that leaves 2 for SHOW_PREVIOUS and 1 for SHOW_NEW.
        val allContents = contentsById.values.toList()

        // Threads that have at least one visible answer.
        val answeredThreadUUIDs = allContents
            .filter { it.contentType == LiveQuestionsContentType.ANSWER && isVisibleInQuestions(it) }
            .map { it.threadUUID }
            .toSet()

        // Root thread UUIDs come from the stored order when available; otherwise derive from
        // top-level questions and announcements sorted newest-first.
        val rootUUIDs = if (orderedRootContentUUIDs.isNotEmpty()) {
            // A copy is taken so the loop cannot be affected by later changes to the stored order.
            orderedRootContentUUIDs.toList()
        } else {
            // Used only when no ordered roots exist. It then lists top-level questions and
            // announcements newest first.
            allContents
                .filter { content ->
                    content.threadUUID == containerUUID &&
                        (content.contentType == LiveQuestionsContentType.QUESTION ||
                             content.contentType == LiveQuestionsContentType.ANNOUNCEMENT)
                }
                .sortedByDescending { it.dateCreated }
                .map { it.contentUUID }
        }

        // UUIDs without a cached record are dropped here, which is how deleted roots vanish.
        val rootContents = rootUUIDs
            .mapNotNull { contentsById[it] }
            .filter { content ->
                if (questionsFilter == LiveQuestionsFilter.answered) {
                    // The answered view drops announcements and needs either a server answered
                    // date or a visible cached answer in the thread.
                    content.contentType != LiveQuestionsContentType.ANNOUNCEMENT &&
                        isVisibleInQuestions(content) &&
                        (content.dateLastAnswered != null || answeredThreadUUIDs.contains(content.contentUUID))
                } else {
                    isVisibleInQuestions(content)
                }
            }

        // In "all" filter pinned content floats to the top; other filters keep original order.
        val pinnedItems = if (questionsFilter == LiveQuestionsFilter.all) {
            // Pinning reorders only under the all filter. In the answered view, pinned roots keep
            // their server position among the others.
            rootContents.filter { it.isPinned }
        } else {
            emptyList()
        }
        val unpinnedItems = rootContents.filter { !it.isPinned }

        val result = mutableListOf<LiveQuestionsListItem>()
        for (rootContent in (pinnedItems + unpinnedItems)) {
            result.add(LiveQuestionsListItem.Content(rootContent.contentUUID, indentLevel = 0))

            // Matches every cached record in the thread, nested replies included, ordered oldest
            // first.
            val replies = allContents
                .filter { r -> r.threadUUID == rootContent.contentUUID && r.contentUUID != rootContent.contentUUID && isVisibleInQuestions(r) }
                .sortedBy { it.dateCreated }

            val replyAnswers = replies.filter { it.contentType == LiveQuestionsContentType.ANSWER }
            val realtimeUUIDs = realtimeRepliesByThread[rootContent.contentUUID] ?: emptyList()
            val realtimeUUIDSet = realtimeUUIDs.toSet()
            // Held realtime replies are left out here and counted in the SHOW_NEW row instead.
            val replyReplies = replies.filter { it.contentType == LiveQuestionsContentType.REPLY && it.contentUUID !in realtimeUUIDSet }

            for (answer in replyAnswers) {
                result.add(LiveQuestionsListItem.Content(answer.contentUUID, indentLevel = 1))
            }

            // Answers are subtracted because they are always listed in full above the replies.
            val totalReplies = maxOf(0, rootContent.totalReplies.toInt() - replyAnswers.size)

            if (questionsFilter == LiveQuestionsFilter.answered && rootContent.contentUUID !in expandedAnsweredThreads) {
                if (totalReplies > 0) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, remainingCount = totalReplies, indentLevel = 1, kind = LoadMoreKind.SHOW_MORE))
                }
            } else {
                // Example: 5 replies remaining after answers, 2 cached and 1 held gives 2 older
                // replies still to fetch.
                val remainingReplies = maxOf(0, totalReplies - replyReplies.size - realtimeUUIDs.size)
                if (remainingReplies > 0) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, remainingCount = remainingReplies, indentLevel = 1, kind = LoadMoreKind.SHOW_PREVIOUS))
                }
                for (reply in replyReplies) {
                    // Direct replies to the root sit at indent 1, and anything nested deeper sits
                    // at indent 2.
                    val indentLevel = if (reply.parentUUID == rootContent.contentUUID) 1 else 2
                    result.add(LiveQuestionsListItem.Content(reply.contentUUID, indentLevel = indentLevel))
                }
                if (realtimeUUIDs.isNotEmpty()) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, remainingCount = realtimeUUIDs.size, indentLevel = 1, kind = LoadMoreKind.SHOW_NEW))
                }
                // The typing row is skipped for collapsed threads in the answered view, because it
                // sits in this branch.
                if (isTyping(rootContent.contentUUID)) {
                    result.add(LiveQuestionsListItem.TypingIndicator(rootContent.contentUUID, indentLevel = 1))
                }
            }
        }
        return result
    }

    /**
     * Decides per record whether the questions section shows it. Only the first state reason is
     * checked in the HIDDEN/DISABLED branch, while the ghost-ban check scans all reasons. Example:
     * disabled content with reason content_disabled and 2 replies shows to everyone; without
     * replies it shows only to its author.
     */
    private fun isVisibleInQuestions(content: LiveQuestionsContentResponse): Boolean {
        val isOwn = content.actorUUID == sessionManager.userUUID
        val reason = content.stateReasons.firstOrNull()
        val hasReplies = content.totalReplies > 0L
        // VISIBLE content is shown to everyone before any reason is looked at.
        if (content.simplifiedState == LiveQuestionsState.VISIBLE) return true

        if (content.simplifiedState == LiveQuestionsState.HIDDEN || content.simplifiedState == LiveQuestionsState.DISABLED) {
            if (reason == "content_disabled" && (isOwn || hasReplies)) return true

            if (reason == "actor_muted") return true

            if (reason == "content_deleted") return false

            if (reason == "content_marked_as_spam" && (isOwn || hasReplies)) return true
        }

        // A ghost-banned author still sees their own disabled content, which is hidden from
        // everyone else.
        if (content.simplifiedState == LiveQuestionsState.DISABLED && content.stateReasons.contains("actor_ghost_banned")) {
            return isOwn
        }

        // This checks state, not simplifiedState, so premoderated content is shown only to its
        // author.
        if (content.state == LiveQuestionsState.AWAITING_MODERATION) return isOwn
        return false
    }

    /**
     * Lists moderation candidates of the loaded container, newest first: items awaiting
     * moderation, or with flags. totalInactiveActiveFlags wins when present. Example:
     * totalInactiveActiveFlags 0 and totalFlags 3 gives 0, so the item is left out.
     */
    private fun buildModerationList(containerUUID: String): List<LiveQuestionsListItem> {
        // UUIDs in the unread list are excluded until loadModerationUnread empties it.
        val dismissedUUIDs = moderationUnreadContentUUIDs.toSet()

        return contentsById.values
            .filter { content ->
                content.contentContainerUUID == containerUUID && (
                    content.state == LiveQuestionsState.AWAITING_MODERATION ||
                        (content.totalInactiveActiveFlags ?: content.totalFlags) > 0L
                )
            }
            .filter { it.contentUUID !in dismissedUUIDs }
            .sortedByDescending { it.dateCreated }
            .map { LiveQuestionsListItem.Content(it.contentUUID, indentLevel = 0) }
    }

/**
 * Order matters for the UI: rows first, then the optional spinner stop, then the badge count.
 */
private fun publishList(items: List<LiveQuestionsListItem>, hideLoadingIndicator: Boolean) {
        loadedInterface?.liveQuestionsLoaded(items)
        if (hideLoadingIndicator) {
            loadedInterface?.liveQuestionsLoading(false)
        }
        loadedInterface?.moderationUnreadCountChanged(moderationTotalBadgeCount())
    }

    // /////////////////////////////////////
    // WebSocket
    // /////////////////////////////////////

    override fun onNewEvent(eventResponse: EventResponse) {
        // Event handling is serialized on the main looper with all other posted work.
        mainHandler.post { handleEvent(eventResponse) }
    }

    /**
     * Does nothing and returns false without a payload, without a loaded container, or for another
     * container's UUID. A new title is applied immediately, then the container is refetched, and
     * only its container part is kept.
     */
    private fun applyContainerUpdate(
        payload: EventPayloadResponse?,
        containerUUIDStr: String?,
    ): Boolean {
        if (payload == null) return false
        val current = container ?: return false
        val currentUUID = contentContainerUUID?.toString() ?: return false
        if (containerUUIDStr != null && containerUUIDStr != currentUUID) return false

        val updatedTitle = payload.title
        if (updatedTitle != null) {
            container = current.copy(title = updatedTitle)
        }

        // Reload the container so its latest fields are applied.
        val params = filterParams()
        liveQuestionsService.containerUsingId(
            DorvoLia.siteUUID.uppercase(),
            containerId,
            lastLimit,
            lastReplyLimit,
            params.first,
            params.second,
            object : LiveQuestionsService.ContainerUsingIdCallback {
                override fun onSuccess(response: LiveQuestionsContainerUsingIdResponse) {
                    // The contents in the response are ignored, so cached questions are not
                    // replaced by this reload.
                    this@LiveQuestionsViewModel.container = response.container
                    mainHandler.post {
                        loadedInterface?.liveQuestionsContainerUpdated()
                        rebuildList()
                    }
                }
                override fun onError(error: NetworkError) { /* errors are ignored */ }
            },
        )
        return true
    }

    /**
     * Typing events and container updates are handled first and return early. Content events then
     * build a new record or overlay the payload on the cached one, and update the roots, held
     * realtime replies and unread lists. Every handled branch ends in a rebuild.
     */
    private fun handleEvent(eventResponse: EventResponse) {
        val eventType = eventResponse.event.messageType
        val eventAction = eventResponse.event.action
        // The rebuild runs even when the payload has no thread UUID, in which case nothing else
        // changes.
        if (eventType == EventMessageType.interaction && eventAction == EventActionType.started_typing) {
            (eventResponse.event.payload)?.threadUUID?.let { setTyping(it) }
            rebuildList()
            return
        }
        // Container updates are caught here before the general livequestion branch below would
        // treat them as content.
        if (eventType == EventMessageType.livequestion && eventAction == EventActionType.updated) {
            applyContainerUpdate(eventResponse.event.payload, eventResponse.event.containerUUID)
            rebuildList()
            return
        }
        // Handle livequestion-related events including replies
        if (eventType == EventMessageType.livequestion || eventType == EventMessageType.livequestion_post || eventType == EventMessageType.reply_to_livequestion_post) {
            // An event missing the thread, parent, content or actor UUID is dropped without a
            // rebuild. The container UUID falls back to the loaded one.
            val payload = eventResponse.event.payload ?: return
            val otherToken = payload.sectionUUID
            val container = payload.contentContainerContainerUUID ?: contentContainerUUID?.toString() ?: return
            val thread = payload.threadUUID ?: return
            val parent = payload.parentUUID ?: return
            val contentUUID = payload.contentUUID ?: return
            val actorUUID = eventResponse.event.actorUUID ?: return
            val content = payload.content ?: ""
            val timeSec = payload.time ?: 0L
            val dateCreated = payload.dateCreated ?: 0L

            // New records from reply events become REPLY. Post events become ANNOUNCEMENT when
            // pinned or when the origin contains "announcement", and QUESTION otherwise.
            val contentType = when (eventType) {
                EventMessageType.reply_to_livequestion_post -> LiveQuestionsContentType.REPLY
                EventMessageType.livequestion_post -> {
                    val isPinned = payload.isPinned ?: false
                    val origin = payload.origin
                    if (isPinned || origin?.contains("announcement") == true) LiveQuestionsContentType.ANNOUNCEMENT else LiveQuestionsContentType.QUESTION
                }
                else -> LiveQuestionsContentType.QUESTION
            }

            // Raw values are matched to enum names after uppercasing. An unknown state falls back
            // to VISIBLE, and an unknown simplified state falls back to the parsed state.
            val state = when {
                payload.state != null -> runCatching { LiveQuestionsState.valueOf(payload.state!!.uppercase()) }.getOrElse { LiveQuestionsState.VISIBLE }
                else -> LiveQuestionsState.VISIBLE
            }

            val simplifiedState = when {
                payload.simplifiedState != null -> runCatching { LiveQuestionsState.valueOf(payload.simplifiedState!!.uppercase()) }.getOrElse { state }
                else -> state
            }

            // A fresh record with empty actions, null metadata and null parentActorUUID. It is
            // used only when the UUID is not cached yet.
            var result = LiveQuestionsContentResponse(
                sectionUUID = otherToken,
                contentContainerUUID = container,
                threadUUID = thread,
                parentUUID = parent,
                parentActorUUID = null,
                contentUUID = contentUUID,
                actorUUID = actorUUID,
                content = content,
                time = timeSec.toLong(),
                dateCreated = dateCreated.toLong(),
                dateLastAnswered = null,
                contentType = contentType,
                origin = payload.origin,
                actions = mutableListOf(),
                state = state,
                simplifiedState = simplifiedState,
                stateReasons = emptyList(),
                totalLikes = payload.totalLikes ?: 0,
                totalDislikes = payload.totalDislikes ?: 0,
                isEdited = payload.isEdited ?: false,
                isPinned = payload.isPinned ?: false,
                isPicked = payload.isPicked ?: false,
                isActorGhostbanned = false,
                totalReplies = payload.totalReplies ?: 0,
                totalDirectReplies = payload.totalDirectReplies ?: 0,
                totalInactiveActiveFlags = payload.totalInactiveActiveFlags,
                totalFlags = payload.totalFlags ?: 0,
                totalBannedReplies = payload.totalBannedReplies ?: 0,
                metadata = null,
            )

            val existed = contentsById.containsKey(result.contentUUID)
            // For a cached record, only the fields present in the payload are overlaid. Type,
            // thread, parent, dates and metadata keep their cached values.
            if (contentsById.containsKey(result.contentUUID)) {
                result = contentsById[result.contentUUID]!!

                (payload.totalLikes)?.let { result = result.copy(totalLikes = it) }
                (payload.totalDislikes)?.let { result = result.copy(totalDislikes = it) }
                (payload.totalFlags)?.let { result = result.copy(totalFlags = it) }
                (payload.totalInactiveActiveFlags)?.let { result = result.copy(totalInactiveActiveFlags = it) }
                (payload.isPinned)?.let { result = result.copy(isPinned = it) }
                (payload.content)?.let { result = result.copy(content = it) }
                (payload.isEdited)?.let { result = result.copy(isEdited = it) }

                (payload.state)?.let { stateRaw ->
                    runCatching { LiveQuestionsState.valueOf(stateRaw.uppercase()) }.getOrNull()?.let { newState ->
                        result = result.copy(state = newState)
                    }
                }
                (payload.simplifiedState)?.let { stateRaw ->
                    runCatching { LiveQuestionsState.valueOf(stateRaw.uppercase()) }.getOrNull()?.let { newSimplified ->
                        result = result.copy(simplifiedState = newSimplified)
                    }
                }

                // Only the current user's own events change the actions list, so one reaction
                // event does not mark other users' likes as the viewer's. Liking removes a
                // dislike, and disliking removes a like.
                if (eventResponse.event.actorUUID == sessionManager.userUUID) {
                    val actions = result.actions.toMutableList()
                    when (eventAction) {
                        EventActionType.liked -> {
                            actions.removeAll { it == LiveQuestionsAction.LIKE || it == LiveQuestionsAction.DISLIKE }
                            actions.add(LiveQuestionsAction.LIKE)
                        }
                        EventActionType.unliked -> {
                            actions.removeAll { it == LiveQuestionsAction.LIKE }
                        }
                        EventActionType.disliked -> {
                            actions.removeAll { it == LiveQuestionsAction.LIKE || it == LiveQuestionsAction.DISLIKE }
                            actions.add(LiveQuestionsAction.DISLIKE)
                        }
                        EventActionType.undisliked -> {
                            actions.removeAll { it == LiveQuestionsAction.DISLIKE }
                        }
                        EventActionType.flagged -> {
                            if (!actions.contains(LiveQuestionsAction.FLAG)) actions.add(LiveQuestionsAction.FLAG)
                        }
                        EventActionType.unflagged -> {
                            actions.removeAll { it == LiveQuestionsAction.FLAG }
                        }
                        else -> {}
                    }
                    result = result.copy(actions = actions)
                }

                contentsById[result.contentUUID] = result
            } else {
                // Pin events for unknown content set isPinned on the new record.
                when (eventAction) {
                    EventActionType.pinned -> result = result.copy(isPinned = true)
                    EventActionType.unpinned -> result = result.copy(isPinned = false)
                    else -> {}
                }
                contentsById[result.contentUUID] = result
            }

            // Drop items from the moderation unread list once they no longer await moderation
            if (result.state != LiveQuestionsState.AWAITING_MODERATION) {
                // Anything no longer awaiting moderation leaves the held list, which also lowers
                // the fallback badge count.
                moderationUnreadContentUUIDs.remove(result.contentUUID)
            }

            // Update real-time replies cache for reply events respecting visibility
            if (!existed && result.contentType == LiveQuestionsContentType.REPLY && result.actorUUID != sessionManager.userUUID) {
                // Only new, visible replies from other users are held behind SHOW_NEW; the user's
                // own replies show in place.
                val visible = isVisibleInQuestions(result)
                if (visible) {
                    val list = realtimeRepliesByThread.getOrPut(result.threadUUID) { mutableListOf() }
                    if (!list.contains(result.contentUUID)) list.add(result.contentUUID)
                }
            }

            if (!existed && result.state == LiveQuestionsState.AWAITING_MODERATION) {
                // Moderators get new premoderated items at the front of the held list. That list
                // raises the fallback badge and keeps them out of buildModerationList until
                // loadModerationUnread is called.
                if (canUserModerate() && !moderationUnreadContentUUIDs.contains(result.contentUUID)) {
                    moderationUnreadContentUUIDs.add(0, result.contentUUID)
                }
            }

            val currentContainer = contentContainerUUID?.toString()
            // Deleted items leave the roots and both tracking lists, but their record stays in
            // contentsById with the DELETED state.
            if (result.state == LiveQuestionsState.DELETED) {
                orderedRootContentUUIDs.remove(result.contentUUID)
                moderationUnreadContentUUIDs.remove(result.contentUUID)
                realtimeRepliesByThread.remove(result.contentUUID)
                realtimeRepliesByThread.forEach { (threadKey, replyIds) ->
                    realtimeRepliesByThread[threadKey] = replyIds.filter { it != result.contentUUID }.toMutableList()
                }
            } else if (currentContainer != null && result.threadUUID == currentContainer) {
                // New top-level items of this container go to the front of the roots, so in the
                // all view they sit above older questions but still below pinned ones.
                if ((result.contentType == LiveQuestionsContentType.QUESTION || result.contentType == LiveQuestionsContentType.ANNOUNCEMENT) && result.contentUUID !in orderedRootContentUUIDs) {
                    orderedRootContentUUIDs.remove(result.contentUUID)
                    orderedRootContentUUIDs.add(0, result.contentUUID)
                }
            }

            // A matching answer ends the typing indicator for its thread without waiting for the 5
            // second timer.
            if (!existed && result.contentType == LiveQuestionsContentType.ANSWER) {
                clearTyping(result.threadUUID)
            }

            if (!existed) {
                if (result.contentType == LiveQuestionsContentType.ANSWER && result.actorUUID != sessionManager.userUUID) {
                    loadedInterface?.liveQuestionsNewAnswerArrived(result.contentUUID)
                }
            }

            // Rebuilds after every handled content event, whether or not the visible rows changed.
            rebuildList()
        }
    }

    companion object {
        /**
         * The same value canEditContent compares against to mean an unlimited editing window.
         */
        private const val FOREVER_EDIT_DURATION = 4294967295000L
    }
}

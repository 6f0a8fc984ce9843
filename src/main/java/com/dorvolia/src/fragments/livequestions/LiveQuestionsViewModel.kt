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
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class LiveQuestionsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val containerId: String,
    val articleMetadata: VFArticleMetadata,
    val settings: VFSettings,
    private val sectionUUIDOverride: String? = null,
) : BaseViewModel(application), VFWebSocket.WebSocketInterface {

    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsLoading(isLoading: Boolean)
        fun liveQuestionsLoadingMore(isLoadingMore: Boolean)
        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)
        fun liveQuestionsFailedToLoad()
        fun onBanStatusChanged(isBanned: Boolean)
        fun moderationUnreadCountChanged(unreadCount: Int)
        fun liveQuestionsContainerUpdated() {}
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

    private val mainHandler = Handler(Looper.getMainLooper())

    var container: LiveQuestionsContainerResponse? = null
    var contentContainerUUID: UUID? = null
    private var subscriptionUUID: UUID? = null
    val contentsById = mutableMapOf<String, LiveQuestionsContentResponse>()
    private val orderedRootContentUUIDs = mutableListOf<String>()
    val usersById = mutableMapOf<String, UserResponse>()

    private var isLoadingMoreQuestions = false
    private var isLoadingMoreModeration = false
    private var hasMoreQuestions = true
    private var hasMoreModeration = true
    /**
     * Defaults used until the first call to load.
     */
    private var lastLimit = 20
    private var lastReplyLimit = 2

    private val typingByThread = mutableMapOf<String, Boolean>()
    /** Per-thread typing clear timers */
    private val typingClearRunnables = mutableMapOf<String, Runnable>()
    private val expandedAnsweredThreads = mutableSetOf<String>()
    private val loadingRepliesThreads = mutableSetOf<String>()
    private val realtimeRepliesByThread = mutableMapOf<String, MutableList<String>>()
    private val moderationUnreadContentUUIDs = mutableListOf<String>()
    private val pendingReactions = mutableSetOf<String>()
    val shownReportedContentUUIDs = mutableSetOf<String>()
    var currentSection: LiveQuestionsSection = LiveQuestionsSection.questions
    var questionsFilter: LiveQuestionsFilter = LiveQuestionsFilter.all

    var loadedInterface: LiveQuestionsLoadedInterface? = null
    var authStateInterface: AuthStateInterface? = null
    var actionCallbacks: VFActionsInterface? = null
    var customUIInterface: VFCustomUIInterface? = null
    /**
     * These flags make container-load and viewed analytics fire at most once per view model
     * instance.
     */
    private var hasLoggedContainerLoad = false
    private var hasLoggedViewed = false
    private var listHydrationGeneration = 0
    private val authStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            authStateInterface?.authStateChanged() ?: return
        }
    }
    private var webSocket: VFWebSocket? = null

    init {
        savedState = savedStateHandle
        // Paired with the unregister in onCleared; the receiver must not outlive this view model.
        LocalBroadcastManager.getInstance(DorvoLia.context)
            .registerReceiver(authStateReceiver, IntentFilter("USER_AUTH_CHANGE"))
        // A failed socket leaves webSocket null, so every realtime call below becomes a no-op
        // through the safe calls.
        try {
            webSocket = VFWebSocket()
            webSocket?.setWebSocketInterface(this)
        } catch (e: Exception) {
            DorvoLia.loggingService.log("LiveQuestionsViewModel: WebSocket init failed: ${e.message}")
        }
        // Paired with removeWidget in onCleared using the same uniqueUUID.
        analyticsService.addWidget("vf-livequestions", uniqueUUID)
    }

    override fun onCleared() {
        super.onCleared()
        analyticsService.removeWidget("vf-livequestions", uniqueUUID)
        // The subscription is ended while the socket is still open; cancelling the socket first
        // would leave endSubscription nothing to send on.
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
            val response = bootstrapService.getBootstrapResponse() ?: return true
            // Only the exact value 1 enables dislikes; missing settings count as disabled.
            return response.settings?.enableDislikes == 1
        }

    /**
     * Returns true if the current user can reply to [content].
     * Pinned items and announcements are never replyable.
     * After the event ends only moderators can reply.
     */
    fun canReply(content: LiveQuestionsContentResponse): Boolean {
        // This check runs first, so pinned items and announcements are not replyable even for
        // moderators.
        if (content.isPinned || content.contentType == LiveQuestionsContentType.ANNOUNCEMENT) return false
        // Post-event: replying is blocked for non-moderators
        if (isEventEnded && !canUserModerate()) return false
        // Moderators can always reply to questions
        if (content.contentType == LiveQuestionsContentType.QUESTION && canUserModerate()) return true
        // Falls back to allowing replies when the container has not been loaded or has no setting.
        return container?.settings?.isReplyingEnabled ?: true
    }

    /**
     * True when the current user is one of the hosts of this LiveQuestions container.
     */
    fun isCurrentUserHost(): Boolean {
        val userUUID = sessionManager.getUserUUID() ?: return false
        return userUUID in getHostUUIDs()
    }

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
        val hostsString = container?.settings?.hosts
        if (hostsString.isNullOrBlank()) return emptyList()
        // Each entry is trimmed and blanks are dropped, e.g. " a, ,b " gives ["a", "b"]. Matching
        // against the user UUID is exact and case-sensitive.
        return hostsString.split(",").map { it.trim() }.filter { it.isNotBlank() }
    }

    /**
     * True when the authenticated user is banned from posting in LiveQuestions.
     * Checks the current user's ban level against [BanLevel.posting] (and also [BanLevel.login] which implies
     * the user cannot post). Unauthenticated / anonymous users are never considered banned.
     */
    val isUserBanned: Boolean
        get() {
            val banLevel = sessionManager.getCurrentUser()?.banLevel ?: return false
            // A missing ban level counts as not banned, as does any level other than posting or
            // login.
            return banLevel == BanLevel.posting || banLevel == BanLevel.login
        }

    fun stopRealtime() {
        // Safe to call repeatedly; with no subscription it only clears the field.
        subscriptionUUID?.let { webSocket?.endSubscription(it) }
        subscriptionUUID = null
    }

    fun startRealtime() {
        // Subscribes only when no subscription is active and a load has set the container UUID. If
        // the socket failed to initialise, subscriptionUUID stays null.
        if (subscriptionUUID == null) {
            val containerUUID = contentContainerUUID ?: return
            subscriptionUUID = webSocket?.startLiveQuestionsSubscription(containerUUID, sectionUUID, null)
        }
    }

    /**
     * Remembered so later reloads can reuse the same page and reply sizes.
     */
    fun load(limit: Int, replyLimit: Int) {
        lastLimit = limit
        lastReplyLimit = replyLimit
        // Listener calls are always posted to the main thread, because the service callbacks may
        // arrive on another thread.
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
                    // A malformed contentContainerUUID throws here, before any existing state is
                    // replaced.
                    contentContainerUUID = UUID.fromString(response.contentContainerUUID)
                    container = response.container
                    val rawById = response.contents.associateBy { it.contentUUID }
                    // Only direct children of the container that are questions or announcements
                    // become roots, in response order. Replies and other types stay reachable only
                    // through contentsById.
                    val rootUUIDs = response.contents
                        .filter { it.threadUUID == response.contentContainerUUID && (it.contentType == LiveQuestionsContentType.QUESTION || it.contentType == LiveQuestionsContentType.ANNOUNCEMENT) }
                        .map { it.contentUUID }
                    // A full load replaces all state rather than merging, so realtime replies and
                    // unread moderation items from the previous load are dropped too.
                    contentsById.clear()
                    contentsById.putAll(rawById)
                    orderedRootContentUUIDs.clear()
                    orderedRootContentUUIDs.addAll(rootUUIDs)
                    hasMoreQuestions = response.moreAvailable
                    realtimeRepliesByThread.clear()
                    moderationUnreadContentUUIDs.clear()
                    // Analytics: log container load + one-time viewed event
                    logContainerLoadIfNeeded(response)
                    logLiveQuestionsViewedIfNeeded()
                    if (canUserModerate()) {
                        // Moderators get their moderation list before realtime starts and the list
                        // is rebuilt, so the first rebuild already includes moderation content.
                        loadModerationList(response.contentContainerUUID, limit, null) {
                            // Stopping first is required because startRealtime does nothing while
                            // a subscription exists, and the reload may have produced a different
                            // container UUID.
                            stopRealtime()
                            startRealtime()
                            mainHandler.post { rebuildList(true) }
                        }
                    } else {
                        stopRealtime()
                        startRealtime()
                        mainHandler.post { rebuildList(true) }
                    }
                }
                override fun onError(error: NetworkError) {
                    mainHandler.post {
                        // Loading is turned off before the failure is reported so the UI never
                        // shows both states.
                        loadedInterface?.liveQuestionsLoading(false)
                        loadedInterface?.liveQuestionsFailedToLoad()
                    }
                }
            })
    }

    companion object {
        private const val FOREVER_EDIT_DURATION = 4294967295000L
    }
}

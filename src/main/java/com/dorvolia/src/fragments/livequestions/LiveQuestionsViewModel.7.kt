package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.local.LiveQuestionsFilter
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.model.network.websocket.event.EventPayloadResponse
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class LiveQuestionsViewModel(private val containerId: String) : BaseViewModel(), VFWebSocket.WebSocketInterface {

    var container: LiveQuestionsContainerResponse? = null
    private var contentContainerUUID: UUID? = null
    var loadedInterface: LiveQuestionsLoadedInterface? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val orderedRootContentUUIDs = mutableListOf<String>()
    val contentsById: MutableMap<String, LiveQuestionsContentResponse> = mutableMapOf()
    private var lastLimit = 0
    private var lastReplyLimit = 0
    private val realtimeRepliesByThread: MutableMap<String, MutableList<String>> = mutableMapOf()
    var questionsFilter: LiveQuestionsFilter? = null
    private val expandedAnsweredThreads = mutableSetOf<String>()
    private val moderationUnreadContentUUIDs = mutableListOf<String>()

    private fun buildQuestionsList(containerUUID: String): List<LiveQuestionsListItem> {
        val allContents = contentsById.values.toList()

        // Threads that have at least one visible answer.
        val answeredThreadUUIDs = allContents
            .filter { it.contentType == LiveQuestionsContentType.ANSWER && isVisibleInQuestions(it) }
            .map { it.threadUUID }
            .toSet()

        // Root thread UUIDs come from the stored order when available; otherwise derive from
        // top-level questions and announcements sorted newest-first.
        val rootUUIDs = if (orderedRootContentUUIDs.isNotEmpty()) {
            // The stored order wins and is not re-filtered by thread; UUIDs missing from
            // contentsById are dropped below.
            orderedRootContentUUIDs.toList()
        } else {
            allContents
                .filter { content ->
                    content.threadUUID == containerUUID &&
                        (content.contentType == LiveQuestionsContentType.QUESTION ||
                             content.contentType == LiveQuestionsContentType.ANNOUNCEMENT)
                }
                .sortedByDescending { it.dateCreated }
                .map { it.contentUUID }
        }

        val rootContents = rootUUIDs
            .mapNotNull { contentsById[it] }
            .filter { content ->
                if (questionsFilter == LiveQuestionsFilter.answered) {
                    // Announcements never count as answered; a question counts if dateLastAnswered
                    // is set or a visible answer exists in its thread.
                    content.contentType != LiveQuestionsContentType.ANNOUNCEMENT &&
                        isVisibleInQuestions(content) &&
                        (content.dateLastAnswered != null || answeredThreadUUIDs.contains(content.contentUUID))
                } else {
                    isVisibleInQuestions(content)
                }
            }

        // In "all" filter pinned content floats to the top; other filters keep original order.
        val pinnedItems = if (questionsFilter == LiveQuestionsFilter.all) {
            rootContents.filter { it.isPinned }
        } else {
            emptyList()
        }
        // Pinned root content is listed only through pinnedItems, so outside the all filter it
        // does not appear.
        val unpinnedItems = rootContents.filter { !it.isPinned }

        val result = mutableListOf<LiveQuestionsListItem>()
        for (rootContent in (pinnedItems + unpinnedItems)) {
            result.add(LiveQuestionsListItem.Content(rootContent.contentUUID, indentLevel = 0))

            val replies = allContents
                .filter { r -> r.threadUUID == rootContent.contentUUID && r.contentUUID != rootContent.contentUUID && isVisibleInQuestions(r) }
                .sortedBy { it.dateCreated }

            val replyAnswers = replies.filter { it.contentType == LiveQuestionsContentType.ANSWER }
            val realtimeUUIDs = realtimeRepliesByThread[rootContent.contentUUID] ?: emptyList()
            val realtimeUUIDSet = realtimeUUIDs.toSet()
            // Realtime replies stay out of the inline list and are shown only as the SHOW_NEW
            // count below.
            val replyReplies = replies.filter { it.contentType == LiveQuestionsContentType.REPLY && it.contentUUID !in realtimeUUIDSet }

            for (answer in replyAnswers) {
                result.add(LiveQuestionsListItem.Content(answer.contentUUID, indentLevel = 1))
            }

            // Answers are listed in full, so they are taken off the reply count; e.g. totalReplies
            // 5 with 2 loaded answers leaves 3, clamped at 0.
            val totalReplies = maxOf(0, rootContent.totalReplies.toInt() - replyAnswers.size)

            // In the answered filter a thread stays collapsed until it is in
            // expandedAnsweredThreads, showing only answers and one SHOW_MORE row with every
            // non-answer reply counted.
            if (questionsFilter == LiveQuestionsFilter.answered && rootContent.contentUUID !in expandedAnsweredThreads) {
                if (totalReplies > 0) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, count = totalReplies, indentLevel = 1, kind = LoadMoreKind.SHOW_MORE))
                }
            } else {
                // Replies neither loaded nor pending as realtime; e.g. 3 - 1 loaded - 1 realtime =
                // 1 gives SHOW_PREVIOUS with count 1.
                val remainingReplies = maxOf(0, totalReplies - replyReplies.size - realtimeUUIDs.size)
                if (remainingReplies > 0) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, count = remainingReplies, indentLevel = 1, kind = LoadMoreKind.SHOW_PREVIOUS))
                }
                for (reply in replyReplies) {
                    // Replies whose parent is not the root are nested one level deeper.
                    val indentLevel = if (reply.parentUUID == rootContent.contentUUID) 1 else 2
                    result.add(LiveQuestionsListItem.Content(reply.contentUUID, indentLevel = indentLevel))
                }
                if (realtimeUUIDs.isNotEmpty()) {
                    result.add(LiveQuestionsListItem.LoadMoreReplies(rootContent.contentUUID, count = realtimeUUIDs.size, indentLevel = 1, kind = LoadMoreKind.SHOW_NEW))
                }
                if (isTyping(rootContent.contentUUID)) {
                    result.add(LiveQuestionsListItem.TypingIndicator(rootContent.contentUUID, indentLevel = 1))
                }
            }
        }
        return result
    }

    private fun isVisibleInQuestions(content: LiveQuestionsContentResponse): Boolean {
        val isOwn = content.actorUUID == sessionManager.userUUID
        val reason = content.stateReasons.firstOrNull()
        val hasReplies = content.totalReplies > 0L
        // Check order sets precedence: VISIBLE wins first, and the hidden/disabled rules read only
        // the first state reason, so the ghost-ban rule is reached only when none of them
        // returned.
        if (content.simplifiedState == LiveQuestionsState.VISIBLE) return true

        if (content.simplifiedState == LiveQuestionsState.HIDDEN || content.simplifiedState == LiveQuestionsState.DISABLED) {
            if (reason == "content_disabled" && (isOwn || hasReplies)) return true

            if (reason == "actor_muted") return true

            if (reason == "content_deleted") return false

            if (reason == "content_marked_as_spam" && (isOwn || hasReplies)) return true
        }

        // Unlike the rules above, this matches actor_ghost_banned in any position of stateReasons.
        if (content.simplifiedState == LiveQuestionsState.DISABLED && content.stateReasons.contains("actor_ghost_banned")) {
            return isOwn
        }

        // Compares the raw state, not simplifiedState; content awaiting moderation is shown only
        // to its author.
        if (content.state == LiveQuestionsState.AWAITING_MODERATION) return isOwn
        return false
    }

    private fun buildModerationList(containerUUID: String): List<LiveQuestionsListItem> {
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

private fun publishList(items: List<LiveQuestionsListItem>, hideLoadingIndicator: Boolean) {
        loadedInterface?.liveQuestionsLoaded(items)
        if (hideLoadingIndicator) {
            loadedInterface?.liveQuestionsLoading(false)
        }
        // The moderation badge is refreshed on every publish, after the list and loading state.
        loadedInterface?.moderationUnreadCountChanged(moderationTotalBadgeCount())
    }

    // /////////////////////////////////////
    // WebSocket
    // /////////////////////////////////////

    override fun onNewEvent(eventResponse: EventResponse) {
        // Socket events are handled on the main looper, so list state is read and changed on one
        // thread.
        mainHandler.post { handleEvent(eventResponse) }
    }

    private fun applyContainerUpdate(
        payload: EventPayloadResponse?,
        containerUUIDStr: String?,
    ): Boolean {
        if (payload == null) return false
        val current = container ?: return false
        val currentUUID = contentContainerUUID?.toString() ?: return false
        // A null container UUID is taken as matching the current container.
        if (containerUUIDStr != null && containerUUIDStr != currentUUID) return false

        val updatedTitle = payload.title
        if (updatedTitle != null) {
            // The new title is applied at once; the reload below refreshes the remaining fields
            // later.
            container = current.copy(title = updatedTitle)
        }

        // Reload the container so its latest fields are applied.
        val params = filterParams()
        // Reuses the last page and reply limits so the reload keeps the amount already shown.
        liveQuestionsService.containerUsingId(
            DorvoLia.siteUUID.uppercase(),
            containerId,
            lastLimit,
            lastReplyLimit,
            params.first,
            params.second,
            object : LiveQuestionsService.ContainerUsingIdCallback {
                override fun onSuccess(response: LiveQuestionsContainerUsingIdResponse) {
                    this@LiveQuestionsViewModel.container = response.container
                    // The listener call and rebuild are posted to the main thread.
                    mainHandler.post {
                        loadedInterface?.liveQuestionsContainerUpdated()
                        rebuildList()
                    }
                }
                override fun onError(error: NetworkError) { /* errors are ignored */ }
            },
        )
        // True means the update was accepted and a reload requested, not that the reload finished.
        return true
    }

    // /////////////////////////////////////
    // Loaded Interface
    // /////////////////////////////////////

    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)
        fun liveQuestionsFailedToLoad()
        fun liveQuestionsLoading(loading: Boolean)
        fun liveQuestionsLoadingMore(loading: Boolean)
        fun onBanStatusChanged(isBanned: Boolean)
        fun moderationUnreadCountChanged(count: Int)
        fun liveQuestionsContainerUpdated() {}
        fun liveQuestionsNewAnswerArrived(contentUUID: String) {}
    }

}

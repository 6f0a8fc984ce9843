package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.local.LiveQuestionsFilter
import com.dorvolia.src.model.local.LiveQuestionsSection
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.Locale
import java.util.UUID

class LiveQuestionsViewModel(
    ) : BaseViewModel(), VFWebSocket.WebSocketInterface {

    private var contentContainerUUID: UUID? = null
    val contentsById = mutableMapOf<String, LiveQuestionsContentResponse>()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val typingByThread = mutableMapOf<String, Boolean>()
    private val typingClearRunnables = mutableMapOf<String, Runnable>()
    private val expandedAnsweredThreads = mutableSetOf<String>()
    private val loadingRepliesThreads = mutableSetOf<String>()
    private val realtimeRepliesByThread = mutableMapOf<String, MutableList<String>>()

    private val moderationUnreadContentUUIDs = mutableListOf<String>()
    private var container: LiveQuestionsContainerResponse? = null
    private val pendingReactions = mutableSetOf<String>()

    private val shownReportedContentUUIDs = mutableSetOf<String>()
    private var currentSection: LiveQuestionsSection = LiveQuestionsSection.QUESTIONS
    private var questionsFilter: LiveQuestionsFilter = LiveQuestionsFilter.all
    private var lastLimit: Int = 100
    private var lastReplyLimit: Int = 20



    fun loadMoreReplies(parentUUID: String) {
        if (parentUUID in loadingRepliesThreads) return
        val containerUUID = contentContainerUUID?.toString() ?: return

        val localReplies = contentsById.values
            .filter { it.threadUUID == parentUUID && it.contentUUID != parentUUID && it.contentType == LiveQuestionsContentType.REPLY }
            .sortedBy { it.createdAt }
        // Replies pushed in realtime are not part of the paged sequence, so they are skipped when
        // picking the cursor.
        val realtime = realtimeRepliesByThread[parentUUID] ?: emptyList<String>()
        // The oldest loaded reply that did not arrive in realtime is the paging cursor
        val afterUUID = localReplies.firstOrNull { it.contentUUID !in realtime }?.contentUUID

        // Mark the thread as loading before the request so repeated calls return early; both
        // callbacks clear the mark.
        loadingRepliesThreads.add(parentUUID)
        logReplyExpansion()
        liveQuestionsService.replies(
            DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID,
            parentUUID, lastReplyLimit, afterUUID, "newest",
            object : LiveQuestionsService.ContentListCallback {
                override fun onSuccess(response: LiveQuestionsContentListResponse) {
                    val items = response.contents
                    // Merged by contentUUID, so a reply already held is overwritten rather than
                    // duplicated.
                    items.forEach { contentsById[it.contentUUID] = it }
                    loadingRepliesThreads.remove(parentUUID)
                    // The rebuild is posted to the main looper, whichever thread runs the
                    // callback.
                    mainHandler.post { rebuildList() }
                }
                override fun onError(error: NetworkError) {
                    loadingRepliesThreads.remove(parentUUID)
                }
            }
        )
    }

    fun showNewReplies(parentUUID: String) {
        // An empty realtime list lets every local reply act as a cursor candidate again.
        realtimeRepliesByThread[parentUUID] = mutableListOf()
        rebuildList()
    }

    fun setAnsweredThreadExpanded(threadUUID: String, expanded: Boolean) {
        if (expanded) expandedAnsweredThreads.add(threadUUID) else expandedAnsweredThreads.remove(threadUUID)
        rebuildList()
    }

    fun isAnsweredThreadExpanded(threadUUID: String): Boolean = threadUUID in expandedAnsweredThreads

    fun changeQuestionsFilter(filter: LiveQuestionsFilter) {
        questionsFilter = filter

        // Switching back to all discards which answered threads were expanded.
        if (filter == LiveQuestionsFilter.all) expandedAnsweredThreads.clear()
        rebuildList()
        // Reloads with the limits last used; 100 and 20 until changed.
        load(limit = lastLimit, replyLimit = lastReplyLimit)
    }

    fun changeCurrentSection(section: LiveQuestionsSection) {
        currentSection = section
        rebuildList()
    }

    fun moderationUnreadCount(): Int = moderationUnreadContentUUIDs.size

    fun moderationTotalBadgeCount(): Int {
        // A positive server count wins; otherwise local unread is used, so 0 remaining with 3
        // unread gives 3.
        val total = (container?.totalRemainingModeration ?: 0)
        if (total > 0) return total
        return moderationUnreadContentUUIDs.size
    }

    fun loadModerationUnread() {
        moderationUnreadContentUUIDs.clear()
        rebuildList()
    }

    fun isTyping(threadUUID: String): Boolean = typingByThread[threadUUID] == true

    private fun setTyping(threadUUID: String) {
        typingByThread[threadUUID] = true
        typingClearRunnables[threadUUID]?.let { mainHandler.removeCallbacks(it) }
        // Each call replaces the pending clear, so typing ends 5 s after the latest call: calls at
        // 0 s and 3 s clear at 8 s.
        val r = Runnable { typingByThread[threadUUID] = false; typingClearRunnables.remove(threadUUID); rebuildList() }
        typingClearRunnables[threadUUID] = r
        mainHandler.postDelayed(r, 5000L)
    }

    /**
     * Does not rebuild the list; callers refresh the UI themselves.
     */
    private fun clearTyping(threadUUID: String) {
        typingClearRunnables[threadUUID]?.let { mainHandler.removeCallbacks(it) }
        typingClearRunnables.remove(threadUUID)
        typingByThread[threadUUID] = false
    }

    fun isReactionPending(contentUUID: String): Boolean = contentUUID in pendingReactions

    fun isReportedContentHidden(content: LiveQuestionsContentResponse): Boolean {
        // Moderators always see reported content.
        if (canUserModerate()) return false
        val isReported = content.actions.contains(LiveQuestionsAction.FLAG)
        if (!isReported) return false
        // Reported content stays hidden until toggled into the shown set.
        return content.contentUUID !in shownReportedContentUUIDs
    }

    fun toggleReportedContent(contentUUID: String) {
        if (contentUUID in shownReportedContentUUIDs) shownReportedContentUUIDs.remove(contentUUID)
        else shownReportedContentUUIDs.add(contentUUID)
    }

    fun toggleLike(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        val content = contentsById[contentUUID] ?: return
        // Only one like request per content is in flight; taps while pending are ignored.
        if (contentUUID in pendingReactions) return

        val isLiked = content.actions.contains(LiveQuestionsAction.LIKE)
        val originalActions = content.actions.toMutableList()
        val oldLike = content.totalLikes.toLong()
        val oldDislike = content.totalDislikes.toLong()

        pendingReactions.add(contentUUID)

        // Optimistic update, rolled back if the request fails
        val newActions = content.actions.toMutableList()
        // A like replaces an existing dislike, but an unlike only removes the like.
        if (isLiked) {
            newActions.removeAll { it in listOf(LiveQuestionsAction.LIKE) }
        } else {
            newActions.removeAll { it in listOf(LiveQuestionsAction.DISLIKE) }
            if (!newActions.contains(LiveQuestionsAction.LIKE)) newActions.add(LiveQuestionsAction.LIKE)
        }

        // Counts never go below zero, so unliking at 0 likes stays 0.
        val newLike = if (isLiked) maxOf(0, oldLike - 1) else oldLike + 1
        // Dislikes drop only when a new like replaces a dislike: 4 dislikes become 3.
        val newDislike = if (!isLiked && content.actions.contains(LiveQuestionsAction.DISLIKE)) maxOf(0, oldDislike - 1) else oldDislike

        contentsById[contentUUID] = content.copy(
            actions = newActions, totalLikes = newLike, totalDislikes = newDislike
        )
        rebuildList()

        val cb = object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() { pendingReactions.remove(contentUUID); mainHandler.post { rebuildList() } }
            override fun onError(error: NetworkError) {
                // Rollback restores the snapshot taken before the request, overwriting any change
                // made to this entry while it was pending.
                contentsById[contentUUID] = content.copy(actions = originalActions, totalLikes = oldLike, totalDislikes = oldDislike)
                pendingReactions.remove(contentUUID); mainHandler.post { rebuildList() }
            }
        }
        if (isLiked) liveQuestionsService.unlikeContent(DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID, contentUUID, cb)
        else liveQuestionsService.likeContent(DorvoLia.siteUUID.uppercase(Locale.ROOT), containerUUID, contentUUID, cb)
    }

}

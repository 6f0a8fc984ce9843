package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.model.network.websocket.event.EventMessageType
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class LiveQuestionsViewModel : BaseViewModel(), VFWebSocket.WebSocketInterface {

    companion object

    /**
     * The last two callbacks default to no-ops, so implementers may skip them.
     */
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

    private var contentContainerUUID: UUID? = null

    private var loadedInterface: LiveQuestionsLoadedInterface? = null

    // Stored records
    private val contentsById: MutableMap<String, LiveQuestionsContentResponse> = mutableMapOf()
    /**
     * Root items newest first; index 0 is shown at the top.
     */
    private val orderedRootContentUUIDs: MutableList<String> = mutableListOf()

    // Real-time replies received via WebSocket (cache), respecting visibility
    private val realtimeRepliesByThread: MutableMap<String, MutableList<String>> = mutableMapOf()

    // Moderation-view unread count
    private val moderationUnreadContentUUIDs: MutableList<String> = mutableListOf()

    private fun handleEvent(eventResponse: EventResponse) {
        val eventType = eventResponse.event.messageType
        val eventAction = eventResponse.event.action
        // Typing events only mark the thread and refresh; they carry no content.
        if (eventType == EventMessageType.interaction && eventAction == EventActionType.started_typing) {
            (eventResponse.event.payload)?.threadUUID?.let { setTyping(it) }
            rebuildList()
            return
        }
        // Must come before the general branch below, which would otherwise treat a livequestion
        // update as a content item.
        if (eventType == EventMessageType.livequestion && eventAction == EventActionType.updated) {
            applyContainerUpdate(eventResponse.event.payload, eventResponse.event.containerUUID)
            rebuildList()
            return
        }
        // Handle livequestion-related events including replies
        if (eventType == EventMessageType.livequestion || eventType == EventMessageType.livequestion_post || eventType == EventMessageType.reply_to_livequestion_post) {
            val payload = eventResponse.event.payload ?: return
            val otherToken = payload.sectionUUID
            // Falls back to the container this view model tracks. Events lacking thread, parent,
            // contentUUID or actor are dropped without a rebuild.
            val container = payload.contentContainerContainerUUID ?: contentContainerUUID?.toString() ?: return
            val thread = payload.threadUUID ?: return
            val parent = payload.parentUUID ?: return
            val contentUUID = payload.contentUUID ?: return
            val actorUUID = eventResponse.event.actorUUID ?: return
            val content = payload.content ?: ""
            val timeSec = payload.time ?: 0L
            val dateCreated = payload.dateCreated ?: 0L

            val contentType = when (eventType) {
                EventMessageType.reply_to_livequestion_post -> LiveQuestionsContentType.REPLY
                EventMessageType.livequestion_post -> {
                    val isPinned = payload.isPinned ?: false
                    val origin = payload.origin
                    // A post counts as an announcement when it is pinned or its origin contains
                    // "announcement", for example "announcement_post".
                    if (isPinned || origin?.contains("announcement") == true) LiveQuestionsContentType.ANNOUNCEMENT else LiveQuestionsContentType.QUESTION
                }
                else -> LiveQuestionsContentType.QUESTION
            }

            val state = when {
                // Uppercased to match enum names, for example "awaiting_moderation" becomes
                // AWAITING_MODERATION. A missing or unknown value yields VISIBLE for new items,
                // while for stored items an unknown value leaves the state unchanged.
                payload.state != null -> runCatching { LiveQuestionsState.valueOf(payload.state!!.uppercase()) }.getOrElse { LiveQuestionsState.VISIBLE }
                else -> LiveQuestionsState.VISIBLE
            }

            val simplifiedState = when {
                payload.state != null -> runCatching { LiveQuestionsState.valueOf(payload.state!!.uppercase()) }.getOrElse { LiveQuestionsState.VISIBLE }
                else -> LiveQuestionsState.VISIBLE
            }

            var result = LiveQuestionsContentResponse(
                sectionUUID = otherToken,
                contentContainerContainerUUID = container,
                threadUUID = thread,
                parentUUID = parent,
                contentParentUUID = null,
                contentUUID = contentUUID,
                actorUUID = actorUUID,
                content = content,
                time = timeSec.toLong(),
                dateCreated = dateCreated.toLong(),
                dateUpdated = null,
                contentType = contentType,
                origin = payload.origin,
                actions = mutableListOf(),
                state = state,
                simplifiedState = simplifiedState,
                stateRawValues = emptyList(),
                totalLikes = payload.totalLikes ?: 0,
                totalDislikes = payload.totalDislikes ?: 0,
                isEdited = payload.isEdited ?: false,
                isPinned = payload.isPinned ?: false,
                isPicked = payload.isPicked ?: false,
                isSpamSuspect = false,
                totalReplies = payload.totalReplies ?: 0,
                totalDirectReplies = payload.totalDirectReplies ?: 0,
                totalInactiveActiveFlags = payload.totalInactiveActiveFlags,
                totalFlags = payload.totalFlags ?: 0,
                totalBannedReplies = payload.totalBannedReplies ?: 0,
                userFlag = null,
            )

            // Captured before the store so the first-sighting steps below (reply cache, moderation
            // unread, typing, answer notice) run once per contentUUID, however many events repeat
            // it.
            val existed = contentsById.containsKey(result.contentUUID)
            if (contentsById.containsKey(result.contentUUID)) {
                // For a known item the freshly built record is discarded. Only payload fields that
                // are present overwrite the stored one, so absent counts keep their old values
                // instead of falling back to zero.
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

                // Only the current user's own events touch their action marks. LIKE and DISLIKE
                // exclude each other, and un-liking removes only LIKE.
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
                // Pin actions are applied to new items only; stored items take pinning from
                // payload.isPinned.
                when (eventAction) {
                    EventActionType.pinned -> result = result.copy(isPinned = true)
                    EventActionType.unpinned -> result = result.copy(isPinned = false)
                    else -> {}
                }
                contentsById[result.contentUUID] = result
            }

            // Drop items from the moderation unread list once they no longer await moderation
            if (result.state != LiveQuestionsState.AWAITING_MODERATION) {
                moderationUnreadContentUUIDs.remove(result.contentUUID)
            }

            // Update real-time replies cache for reply events respecting visibility
            if (!existed && result.contentType == LiveQuestionsContentType.REPLY && result.actorUUID != sessionManager.userUUID) {
                val visible = isVisibleInQuestions(result)
                if (visible) {
                    val list = realtimeRepliesByThread.getOrPut(result.threadUUID) { mutableListOf() }
                    if (!list.contains(result.contentUUID)) list.add(result.contentUUID)
                }
            }

            if (!existed && result.state == LiveQuestionsState.AWAITING_MODERATION) {
                if (canUserModerate() && !moderationUnreadContentUUIDs.contains(result.contentUUID)) {
                    // Newest first, without duplicates, and only for users who can moderate.
                    moderationUnreadContentUUIDs.add(0, result.contentUUID)
                }
            }

            val currentContainer = contentContainerUUID?.toString()
            // A deleted item stays in contentsById but leaves the root order, the unread list, its
            // own thread's reply cache and every other thread's reply list.
            if (result.state == LiveQuestionsState.DELETED) {
                orderedRootContentUUIDs.remove(result.contentUUID)
                moderationUnreadContentUUIDs.remove(result.contentUUID)
                realtimeRepliesByThread.remove(result.contentUUID)
                // Only values of existing keys are replaced, which is not a structural change to
                // the map during iteration.
                realtimeRepliesByThread.forEach { (threadKey, replyIds) ->
                    realtimeRepliesByThread[threadKey] = replyIds.filter { it != result.contentUUID }.toMutableList()
                }
            } else if (currentContainer != null && result.threadUUID == currentContainer) {
                if (result.contentType == LiveQuestionsContentType.QUESTION || result.contentType == LiveQuestionsContentType.ANNOUNCEMENT) {
                    orderedRootContentUUIDs.remove(result.contentUUID)
                    orderedRootContentUUIDs.add(0, result.contentUUID)
                }
            }

            if (!existed && result.contentType == LiveQuestionsContentType.ANSWER) {
                clearTyping(result.threadUUID)
            }

            if (!existed) {
                if (result.contentType == LiveQuestionsContentType.ANSWER && result.actorUUID != sessionManager.userUUID) {
                    loadedInterface?.liveQuestionsNewAnswerArrived(result.contentUUID)
                }
            }

            // Every accepted content event triggers a full rebuild of the list.
            rebuildList()
        }
    }

}

package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID
import kotlin.math.max

/**
 * View model for the live questions list, keyed by content UUID in contentsById and tied to one
 * content container. Every server action is skipped until contentContainerUUID is set.
 */
class LiveQuestionsViewModel : BaseViewModel(), VFWebSocket.WebSocketInterface {

    private val mainHandler = Handler(Looper.getMainLooper())

    val contentsById: MutableMap<String, LiveQuestionsContentResponse> = mutableMapOf()

    private var contentContainerUUID: UUID? = null

    // Optimistic reaction locking — add content UUID for the duration of the request.
    private val pendingReactions: MutableSet<String> = mutableSetOf()

    // ---------------- Interaction actions ----------------

    fun toggleDislike(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        val content = contentsById[contentUUID] ?: return
        // A second tap on the same item is ignored while its request is in flight, so a backup
        // can't be overwritten by an already-optimistic copy.
        if (pendingReactions.contains(contentUUID)) return

        val wasDislike = content.actions.any { it == LiveQuestionsAction.DISLIKE }
        // The backup gets its own actions list, so later list changes can't leak into the state
        // that onError restores.
        val backupContent = content.copy(actions = content.actions.toMutableList())

        pendingReactions.add(contentUUID)

        // Optimistic actions mutation.
        val optimisticActions = content.actions.toMutableList()
        if (wasDislike) {
            optimisticActions.removeAll { it == LiveQuestionsAction.DISLIKE }
        } else {
            optimisticActions.removeAll { it == LiveQuestionsAction.LIKE }
            // DISLIKE is kept at most once, even if the list already held it.
            if (LiveQuestionsAction.DISLIKE !in optimisticActions) {
                optimisticActions.add(LiveQuestionsAction.DISLIKE)
            }
        }

        // Optimistic counts mutation.
        var optimisticDislikes = content.totalDislikes
        var optimisticLikes = content.totalLikes
        if (wasDislike) {
            // This is clamped at zero, so undisliking when the total is already 0 leaves it at 0.
            optimisticDislikes = max(0, optimisticDislikes - 1)
        } else {
            optimisticDislikes += 1
            // Disliking moves an existing like. For example, with LIKE set, 5 likes and 2
            // dislikes, the item becomes DISLIKE with 4 likes and 3 dislikes.
            if (content.actions.any { it == LiveQuestionsAction.LIKE }) {
                optimisticLikes = max(0, optimisticLikes - 1)
            }
        }

        val optimisticContent = content.copy(
                actions = optimisticActions,
                totalLikes = optimisticLikes,
                totalDislikes = optimisticDislikes,
        )
        // The optimistic copy is shown at once, before the server replies.
        contentsById[contentUUID] = optimisticContent
        rebuildList()

        val callback = object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                // On success the optimistic copy stays as shown. Only the lock is released and the
                // list redrawn.
                pendingReactions.remove(contentUUID)
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {
                // On failure the item returns to its state from before the tap, then the lock is
                // released.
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

    fun pinContent(contentUUID: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.pinContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    contentsById[contentUUID] = content.copy(pinned = true)
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

    fun flagContent(contentUUID: String, reason: String) {
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.flagContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, reason, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val updatedActions = content.actions.toMutableList()
                    // FLAG appears at most once in actions, but totalFlags still rises by one on
                    // every successful flag.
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
        val containerUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.enableContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        // This sends its own clearFlags request. The copy below still holds the
                        // old flag counts until that request succeeds.
                        clearFlags(contentUUID)
                    }
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.VISIBLE,
                            previousState = LiveQuestionsState.VISIBLE,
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
        liveQuestionsService.disableContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        clearFlags(contentUUID)
                    }
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.DISABLED,
                            previousState = LiveQuestionsState.DISABLED,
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
        liveQuestionsService.spamContent(DorvoLia.siteUUID.uppercase(), containerUUID, contentUUID, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                contentsById[contentUUID]?.let { content ->
                    val wasModerated = content.state == LiveQuestionsState.AWAITING_MODERATION || content.totalFlags > 0
                    if (content.totalFlags > 0) {
                        clearFlags(contentUUID)
                    }
                    // The spam state records DISABLED as its previousState, not SPAM.
                    contentsById[contentUUID] = content.copy(
                            state = LiveQuestionsState.SPAM,
                            previousState = LiveQuestionsState.DISABLED,
                    )
                    if (wasModerated) decrementModerationCount()
                }
                mainHandler.post { rebuildList() }
            }

            override fun onError(error: NetworkError) {}
        })
    }

}

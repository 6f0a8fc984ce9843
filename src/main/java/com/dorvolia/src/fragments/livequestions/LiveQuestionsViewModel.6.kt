package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.local.LiveQuestionsFilter
import com.dorvolia.src.model.local.LiveQuestionsSection
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.network.authentication.UserResponse
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsRequest
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import com.dorvolia.src.services.users.VFUsersService
import java.net.URL
import java.util.UUID

class LiveQuestionsViewModel(
    private val articleMetadata: VFArticleMetadata,
    val settings: VFSettings,
) : BaseViewModel(), VFWebSocket.WebSocketInterface {

    // region Properties

    interface LiveQuestionsLoadedInterface {
        fun liveQuestionsLoading(loading: Boolean)
        fun liveQuestionsLoadingMore(loading: Boolean)
        fun liveQuestionsLoaded(items: List<LiveQuestionsListItem>)
        fun liveQuestionsFailedToLoad()
        fun onBanStatusChanged(isBanned: Boolean)
        fun moderationUnreadCountChanged(count: Int)
        /** The event container has been updated. */
        fun liveQuestionsContainerUpdated() {}
        fun liveQuestionsNewAnswerArrived(contentUUID: String) {}
    }

    internal val mainHandler = Handler(Looper.getMainLooper())
    var loadedInterface: LiveQuestionsLoadedInterface? = null
    var container: LiveQuestionsContainerResponse? = null
    val contentsById: MutableMap<String, LiveQuestionsContentResponse> = mutableMapOf()
    val usersById: MutableMap<String, UserResponse> = mutableMapOf()

    private var currentSection = LiveQuestionsSection.questions
    private var questionsFilter = LiveQuestionsFilter.all

    // UUID of the content container that holds the event's questions.
    private var contentContainerUUID: UUID? = null

    // Incremented by every [rebuildList] call. Async user-info fetches capture the generation at
    // launch and check it in their callback so a stale fetch from a cancelled/outdated rebuild
    // can't publish an out-of-order list.
    private var listHydrationGeneration = 0

    // endregion

    // region Update Container

    /** Updates the event title and the replying and premoderation settings. */
    fun updateEvent(
        title: String,
        replyingEnabled: Boolean?,
        premoderationEnabled: Boolean?,
        callback: (Boolean) -> Unit,
    ) {
        // Without a container UUID the callback runs immediately on the caller's thread and is not
        // posted to the main handler.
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
        // Same as updateEvent: with no container UUID this fails synchronously.
        val containerUUID = contentContainerUUID?.toString() ?: run { callback(false); return }
        val request = LiveQuestionsUpdateContainerSettingsBodyRequest(null, hosts)
        liveQuestionsService.updateContainerSettings(DorvoLia.siteUUID.uppercase(), containerUUID, request, object : LiveQuestionsService.VoidCallback {
            override fun onSuccess() {
                // Patch the local container so the new hosts apply without waiting for a refresh.
                val current = container
                if (current != null) {
                    // The local container is patched before the callback is posted, so the
                    // callback already sees the new hosts.
                    container = current.copy(settings = current.settings.copy(hosts = hosts))
                }
                mainHandler.post { callback(true) }
            }
            override fun onError(error: NetworkError) { mainHandler.post { callback(false) } }
        })
    }

    val isEventLive: Boolean
        get() {
            val s = container?.settings ?: return false
            val activation = s.activationTime ?: return false
            val expiry = s.expiryTime
            val now = System.currentTimeMillis()
            // Activation is inclusive and expiry exclusive. Without an activation time the event
            // is never live, and a null expiry means it stays live.
            return now >= activation && (expiry == null || now < expiry)
        }

    /**
     * This is true from the exact expiry instant, matching the exclusive bound in isEventLive.
     */
    val isEventEnded: Boolean
        get() = container?.settings?.expiryTime?.let { System.currentTimeMillis() >= it } ?: false

    // endregion

    // region Permissions

    fun canEditContent(content: LiveQuestionsContentResponse): Boolean {
        // The checks run in order: ownership, host-reply lock, moderator bypass, premoderation
        // state, then time window. A signed-out user can never edit.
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
        // This value means editing never expires. Otherwise the age is checked, for example with a
        // 300000 ms window a question created 200000 ms ago is still editable.
        val endNever = 4_294_967_295_000L // UInt32.max * 1000
        if (durationMs == endNever) return true
        return System.currentTimeMillis() - content.dateCreated < durationMs
    }

    fun canDeleteContent(content: LiveQuestionsContentResponse): Boolean {
        // A question that a host has replied to can't be deleted by non-moderators.
        if (isLockedByHostReply(content)) return false
        return canUserModerate() || sessionManager.getUserUUID() == content.actorUUID
    }

    fun canReportContent(content: LiveQuestionsContentResponse): Boolean {
        // Can't report own content
        if (sessionManager.getUserUUID() == content.actorUUID) return false
        if (content.isPinned) return false
        if (content.contentType == LiveQuestionsContentType.ANSWER) return false
        // Already reported
        if (content.actions.contains(LiveQuestionsAction.FLAG)) return false
        // Any existing flag, from any user, blocks a new report.
        if (content.totalFlags > 0L) return false

        // Moderators can't report content by moderators or admins
        if (canUserModerate()) {
            // Authors not yet in usersById are treated as non-moderators, so their content stays
            // reportable.
            val isMod = usersById[content.actorUUID]?.isModOrAdmin == true
            if (isMod) return false
        }
        return true
    }

    /** Returns true when the user cannot edit/delete this question because a host has replied to it. */
    private fun isLockedByHostReply(content: LiveQuestionsContentResponse): Boolean {
        // Moderators and admins are never blocked by host-reply locks.
        if (canUserModerate()) return false
        val hostUUIDs = getHostUUIDs().toSet()
        // With no hosts configured, nothing is ever locked.
        if (hostUUIDs.isEmpty()) return false
        // A content item that names itself as parent is ignored. Only direct replies by a host
        // lock the question.
        return contentsById.values.any { other ->
            other.contentUUID != content.contentUUID &&
            other.parentUUID == content.contentUUID  &&
            other.actorUUID  in hostUUIDs
        }
    }

    // endregion

    // region List Building

    private fun decrementModerationCount() {
        val current = container ?: return
        val count = current.totalRemainingModeration ?: return
        // A null or zero count leaves the container untouched, so the count never goes negative.
        container = if (count > 0) current.copy(totalRemainingModeration = maxOf(0, count - 1)) else return
    }

    private fun filterParams(): Pair<String, String?> = when (questionsFilter) {
        // With "all" there is no second value, while "answered" sorts by the most recent answer.
        LiveQuestionsFilter.all -> "newest" to null
        LiveQuestionsFilter.answered -> "date_last_answered_desc" to "answered"
    }

    // endregion

    // region Rebuild

    /** Rebuilds the list from the cached content. */
    fun rebuildList(finishLoading: Boolean = false) {
        val generation = ++listHydrationGeneration
        val containerUUID = contentContainerUUID?.toString()

        // Without a content container the list is empty. It has no missing users, so it is
        // published at once.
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
                    // Results are matched to the request by position. If fewer users come back,
                    // zip stops early, and the users without a result stay uncached so the next
                    // rebuild asks for them again.
                    missing.zip(users) { pair, response -> usersById[pair.first.toString()] = response }
                    publishList(items, finishLoading)
                }
            }
            override fun onError(error: NetworkError) {
                // On failure nothing is published and the cached list stays as it was. Only the
                // loading indicator is cleared, and only when this rebuild was meant to finish
                // loading.
                mainHandler.post { if (generation != listHydrationGeneration) return@post
                    if (finishLoading) loadedInterface?.liveQuestionsLoading(false) }
            }
        })
    }

    // Pairs each user UUID that isn't cached yet with the host it came from, if known.
    private fun missingUserPairs(items: List<LiveQuestionsListItem>): List<android.util.Pair<UUID, String?>> {
        val uuidToHost = mutableMapOf<UUID, String>()
        val uuids = items.filterIsInstance<LiveQuestionsListItem.Content>()
            .mapNotNull { contentsById[it.contentUUID] }
            .mapNotNull { content ->
                val host = content.metadata?.originUrl?.let {
                    try { URL(it).host } catch (_: Exception) { null }
                }
                // Actors whose UUID can't be parsed are skipped entirely and never requested.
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
        getHostUUIDs().mapNotNull { try { UUID.fromString(it) } catch (_: Exception) { null } }
            .forEach { uuid ->
                if (uuidToHost[uuid] == null) uuidToHost[uuid] = fallbackHost
                uuids.add(uuid)
            }

        // toSet removes duplicates so each user is requested once, and already-cached users are
        // dropped. The order of this list is the order the callback zips against.
        return uuids.toSet()
            .filter { usersById[it.toString()] == null }
            .map { uuid -> android.util.Pair(uuid, uuidToHost[uuid]) }
    }

    // endregion

}

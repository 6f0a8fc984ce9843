package com.dorvolia.src.fragments.livequestions

import android.os.Handler
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.base.BaseViewModel
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerSettingsResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentMetadataRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerSettingsRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class LiveQuestionsViewModel : BaseViewModel(), VFWebSocket.WebSocketInterface {

    private lateinit var containerId: String

    private lateinit var articleMetadata: VFArticleMetadata

    var contentContainerUUID: UUID? = null

    private lateinit var mainHandler: Handler

    var container: LiveQuestionsContainerResponse? = null

    private val orderedRootContentUUIDs: MutableList<String> = mutableListOf()

    private var lastLimit: Int = 0

    private var lastReplyLimit: Int = 0

    private val realtimeRepliesByThread: MutableMap<String, MutableList<String>> = mutableMapOf()

    private val moderationUnreadContentUUIDs: MutableList<String> = mutableListOf()

    fun unspamContent(contentUUID: String) {
        val cUUID = contentContainerUUID?.toString() ?: return
        liveQuestionsService.unspamContent(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            contentUUID,
            object : LiveQuestionsService.VoidCallback {
                override fun onSuccess() {
                    // Content missing from contentsById is left uncached. The list is still
                    // rebuilt.
                    val content = contentsById[contentUUID]
                    if (content != null) {
                        // Clearing spam also forces the item visible locally, mirroring the server
                        // change without refetching.
                        contentsById[contentUUID] =
                            content.copy(
                                spamStatus = LiveQuestionsState.VISIBLE,
                                visibilityStatus = LiveQuestionsState.VISIBLE
                            )
                    }
                    mainHandler.post { rebuildList() }
                }

                // On failure, local state stays as it was and the list is not rebuilt.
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
        // Article metadata is sent only when the article has a title or a URL. Otherwise the edit
        // carries null metadata.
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
                override fun onSuccess() {
                    val content = contentsById[contentUUID]
                    // The local copy mirrors the sent text and is marked edited, so no refetch is
                    // needed.
                    if (content != null) {
                        contentsById[contentUUID] =
                            content.copy(
                                body = text,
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
                override fun onSuccess() {
                    // The deleted item is dropped from every local index, then the list is
                    // rebuilt.
                    contentsById.remove(contentUUID)
                    orderedRootContentUUIDs.remove(contentUUID)
                    moderationUnreadContentUUIDs.remove(contentUUID)
                    // This drops the reply thread keyed by the deleted item.
                    realtimeRepliesByThread.remove(contentUUID)
                    // The deleted item may itself be a reply, so it is filtered out of every other
                    // thread's list too.
                    realtimeRepliesByThread.forEach { (k, v) -> realtimeRepliesByThread[k] = v.filter { it != contentUUID }.toMutableList() }
                    mainHandler.post { rebuildList() }
                }

                override fun onError(error: NetworkError) {
                    // no-op
                }
            }
        )
    }

    fun createContainer(
        title: String,
        replyingEnabled: Boolean,
        premoderationEnabled: Boolean,
        startNow: Boolean,
        hosts: String?,
        callback: (LiveQuestionsContainerUsingIdResponse?) -> Unit
    ) {
        val currentTime = System.currentTimeMillis()
        // With startNow, the current time goes into both of the first two settings slots. Without
        // it, both are null.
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
                    // This is stored before the lookup so that the retry fallback can still build
                    // a container when every lookup fails.
                    contentContainerUUID = UUID.fromString(response.contentContainerUUID)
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
     * Fetches the container by containerId after creation, retrying on error after 400, 800 and
     * 1200 ms (2.4 s of delay in all). When every attempt fails, it answers with a locally built
     * container instead. The callback is only ever invoked through mainHandler.
     */
    private fun retryContainerUsingId(
        delays: LongArray,
        index: Int,
        function: (LiveQuestionsContainerUsingIdResponse?) -> Unit
    ) {
        // Past the last delay: this is reached only after every scheduled attempt has failed.
        if (index >= delays.size) {
            // All retries used: fall back to a minimal container built locally
            val cUUID = contentContainerUUID
            // contentContainerUUID is set before the first attempt, so this is null only if it was
            // cleared in the meantime. In that case the caller gets null.
            if (cUUID != null) {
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

        // The filter params, lastLimit and lastReplyLimit are read when each attempt fires rather
        // than when it is scheduled, so a retry picks up any change made during the wait.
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
                                // The next attempt is scheduled with the next delay. Once index
                                // reaches delays.size, the fallback branch above runs instead.
                                retryContainerUsingId(delays, index + 1, function)
                            }
                        }
                    )
                },
                delays[index]
            )
    }

    fun endEvent(callback: (Boolean) -> Unit) {
        val cUUID = contentContainerUUID?.toString()
        // With no container yet, the callback runs at once on the calling thread rather than
        // through mainHandler.
        if (cUUID == null) {
            callback(false)
            return
        }
        // The timestamp is captured before the request so that the local expiryTime matches
        // exactly what was sent.
        val nowMs = System.currentTimeMillis()
        val request = LiveQuestionsUpdateContainerSettingsBodyRequest(nowMs, null)
        liveQuestionsService.updateContainerSettings(
            DorvoLia.siteUUID.uppercase(),
            cUUID,
            request,
            object : LiveQuestionsService.VoidCallback {
                override fun onSuccess() {
                    // The local container is updated only after the server accepts the change. If
                    // container is null, only the callback fires.
                    val current = container
                    if (current != null) {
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

    fun startEvent(callback: (Boolean) -> Unit) {
        val cUUID = contentContainerUUID?.toString()
        if (cUUID == null) {
            callback(false)
            return
        }
        // Deleting the expiry_time setting removes the expiry that endEvent sets. The local mirror
        // below is cleared to null to match.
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

}

/*
 * Bridges the app's comments interface to the DorvoLia live comments SDK, turning its callbacks
 * into suspend calls with suspendCoroutine and publishing per-container comment counts and hidden
 * flags as state flows. Long ids become string container ids. Posting first resolves the site
 * UUID, the article metadata and a cached content container UUID, and only then creates the
 * comment. A successful post through the Long overload refreshes that container's count, and
 * typing reports are throttled per container and sent from viewModelScope.
 */
package com.renrirex.comments.utils

import android.os.SystemClock
import com.renrirex.comments.presentation.OwnTypingReports
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.domain.utils.PostCommentResult
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.services.auth.VFAuthService
import com.dorvolia.src.services.liveComments.VFLiveCommentsService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Fallback count for a null count or an error, so callers always get a string.
 */
private const val DefaultNumberOfComments = "0"
private const val TypingReportIntervalMillis = 5000L

class CommentsProviderImpl @Inject constructor(
  private val viewModelScope: CoroutineScope,
  private val viafouraService: ViafouraService,
): CommentsProvider {

  /**
   * Single-slot throttle for the typing report: it is sent on the first keystroke in a container
   * and then at most once every [TypingReportIntervalMillis] while that container stays the same.
   */
  private var lastTypingContainer: String? = null
  /**
   * Starts at 0, and because lastTypingContainer starts null, the first notifyTyping call always
   * reports.
   */
  private var lastTypingReportAt = 0L

  //Blocks re-requesting Number of Comments for the same container
  private val commentCountRequestRegistry = mutableSetOf<Long>()

  /**
   * Each update builds a new map with that id's entry replaced, so StateFlow collectors see a
   * distinct value.
   */
  override val commentCounts = MutableStateFlow<Map<Long, String>>(emptyMap())

  // Populated by loadNumberOfComments, not by refreshNumberOfComments.
  override val commentsHidden = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

  //Cache the container UUIDs per containerId, saves having to re-fetch them.
  private val containerUUIDs = ConcurrentHashMap<String, UUID>()

  /**
   * Resolves to the SDK count as text, so 12 becomes "12"; a null count or an error both resume
   * with "0" instead of throwing.
   */
  override suspend fun getNumberOfComments(uuid: String): String {
    return suspendCoroutine { continuation ->
      DorvoLia.liveComments().getCommentCount(uuid, object : VFLiveCommentsService.CommentCountCallback {

        override fun onSuccess(
          commentCount: Int?
        ) {
          continuation.resume(commentCount?.toString() ?: DefaultNumberOfComments)
        }

        override fun onError(err: NetworkError?) {
          continuation.resume(DefaultNumberOfComments)
        }
      })
    }
  }

  override fun loadNumberOfComments(uuid: Long) {
    // Each id is requested once. Its registry entry is dropped only when the hidden lookup returns
    // null, which lets a later call retry.
    if (commentCountRequestRegistry.contains(uuid)) {
      return
    }
    commentCountRequestRegistry.add(uuid)

    // Count and hidden lookups run in separate coroutines, so neither waits for the other.
    viewModelScope.launch {
      refreshNumberOfComments(uuid)
    }
    viewModelScope.launch {
      val hidden = viafouraService.areCommentsHidden(uuid.asContainerId())

      if (hidden == null) {
        commentCountRequestRegistry.remove(uuid)
      }
      // An unknown hidden state is recorded as hidden (true) until a retry stores a real answer.
      commentsHidden.update { it.plus(uuid to (hidden ?: true)) }
    }
  }

  override suspend fun areCommentsHidden(containerId: String): Boolean {
    val hidden = viafouraService.areCommentsHidden(containerId)
    // A null from the service is treated as hidden.
    return hidden ?: true
  }

  override suspend fun postComment(
    uuid: Long,
    content: String,
    url: String,
    title: String,
    description: String,
    thumbnailUrl: String,
  ): PostCommentResult {
    val result = postComment(uuid.asContainerId(), content, url, title, description, thumbnailUrl)
    // Only a success refreshes the count; a failure leaves commentCounts unchanged.
    if (result == PostCommentResult.SUCCESS) {
      refreshNumberOfComments(uuid)
    }
    return result
  }

  override suspend fun postComment(
    containerId: String,
    content: String,
    url: String,
    title: String,
    description: String,
    thumbnailUrl: String,
  ): PostCommentResult {
    val sectionUUID = DorvoLia.siteUUID.toUUIDOrNull()
    val articleMetadata = articleMetadata(url, title, description, thumbnailUrl)

    // An unparsable site UUID or an unusable story link ends as FAILED before any network call is
    // made.
    if (sectionUUID == null || articleMetadata == null) {
      Timber.e("Comments: cannot post to $containerId, invalid site UUID or article metadata")
      return PostCommentResult.FAILED
    }

    // A failed container lookup is reported as NO_CONVERSATION rather than FAILED.
    val containerUUID = containerUUID(sectionUUID, containerId) ?: return PostCommentResult.NO_CONVERSATION

    return createComment(sectionUUID, containerUUID, articleMetadata, content)
  }

  override suspend fun isSignedIn(): Boolean {
    return suspendCoroutine { continuation ->
      var resumed = false
      // The resumed flag keeps the continuation from being resumed twice, which would throw
      // IllegalStateException if both the callback and the catch fired.
      try {
        DorvoLia.auth().getUserLoginStatus(object : VFAuthService.UserLoginStatusCallback {
          override fun onSuccess(loggedIn: Boolean, userId: String?) {
            if (!resumed) {
              resumed = true
              continuation.resume(loggedIn)
            }
          }
        })
      } catch (e: Throwable) {
        // An SDK call that throws counts as signed out.
        if (!resumed) {
          resumed = true
          continuation.resume(false)
        }
      }
    }
  }

  override fun notifyTyping(uuid: Long) = notifyTyping(uuid.asContainerId())

  override fun notifyTyping(containerId: String) {
    val now = SystemClock.elapsedRealtime()
    // Same field, still inside the window: one report this burst is enough.
    if (lastTypingContainer == containerId && now - lastTypingReportAt < TypingReportIntervalMillis) {
      return
    }
    // Switching containers resets the window: typing in A and then in B within 5 s sends two
    // reports, and another keystroke in B 2 s later sends none.
    lastTypingContainer = containerId
    lastTypingReportAt = now

    viewModelScope.launch {
      // Skips the report quietly if either UUID can't be resolved; the throttle window has already
      // been used up by then.
      val sectionUUID = DorvoLia.siteUUID.toUUIDOrNull() ?: return@launch
      val contentUUID = containerUUID(sectionUUID, containerId) ?: return@launch
      try {
        DorvoLia.analyticsService?.logTyping(
          contentUUID,
          contentUUID,
          contentUUID
        )
        OwnTypingReports.onReported()
      } catch (e: Throwable) {
        Timber.w(e, "Comments: could not report typing for $containerId")
      }
    }
  }

  /** The content container UUID for [containerId], from cache or fetched once. Null on failure,
   * which postComment reports as [PostCommentResult.NO_CONVERSATION]. */
  private suspend fun containerUUID(sectionUUID: UUID, containerId: String): UUID? {
    // A cache hit needs no network call. Failed lookups are not cached, so the next call fetches
    // again.
    containerUUIDs[containerId]?.let { return it }

    val uuid = getContainerUUID(sectionUUID, containerId) ?: return null
    containerUUIDs[containerId] = uuid
    return uuid
  }

  private suspend fun refreshNumberOfComments(uuid: Long) {
    val commentCount = getNumberOfComments(uuid.asContainerId())
    commentCounts.update { it.plus(uuid to commentCount) }
  }

  private suspend fun getContainerUUID(sectionUUID: UUID, containerId: String): UUID? =
    suspendCoroutine { continuation ->
      DorvoLia.liveComments().getCommentContainer(
        sectionUUID,
        containerId,
        null,
        object : VFLiveCommentsService.CommentContainerCallback {
          override fun onSuccess(container: CommentContainerByIdResponse?) {
            // A null container or a malformed UUID string resumes with null, the same as an error.
            continuation.resume(container?.contentContainerUUID.toUUIDOrNull())
          }

          override fun onError(err: NetworkError?) {
            Timber.e("Comments: no conversation for $containerId: ${err?.message}")
            continuation.resume(null)
          }
        }
      )
    }

  private suspend fun createComment(
    sectionUUID: UUID,
    contentContainerUUID: UUID,
    articleMetadata: VFArticleMetadata,
    content: String,
  ): PostCommentResult = suspendCoroutine { continuation ->
    DorvoLia.liveComments().createComment(
      sectionUUID,
      contentContainerUUID,
      articleMetadata,
      content,
      null,
      object : VFLiveCommentsService.CreateCommentCallback {
        // The response body is ignored; any success callback counts as SUCCESS.
        override fun onSuccess(response: ResponseBody?) {
          continuation.resume(PostCommentResult.SUCCESS)
        }

        override fun onError(err: NetworkError?) {
          Timber.e("Comments: post failed status=${err?.statusCode} message=${err?.message}")
          // A null error, or any status other than 401 or 403, falls to FAILED.
          continuation.resume(
            when (err?.statusCode) {
              401 -> PostCommentResult.UNAUTHORIZED
              403 -> PostCommentResult.BANNED
              else -> PostCommentResult.FAILED
            }
          )
        }
      }
    )
  }

  /** Parses a UUID string, returning null for null or malformed input. */
  private fun String?.toUUIDOrNull(): UUID? =
    this?.let { runCatching { UUID.fromString(it) }.getOrNull() }

}

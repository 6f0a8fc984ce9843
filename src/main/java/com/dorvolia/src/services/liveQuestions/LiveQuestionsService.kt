/*
 * Declares the callback-based contract for the LiveQuestions feature: creating, looking up and
 * configuring containers, listing, posting, editing and reacting to content, moderation actions
 * and user profiles. Every operation other than initialize takes a siteId, returns Unit and
 * reports its outcome through a callback object. That callback's onSuccess carries a typed
 * response, a single content UUID or nothing, and its onError takes a NetworkError. Most
 * operations match a same-named LiveQuestionsApiService endpoint, with contentContainerUUID
 * filling that interface's containerId path segment.
 */
package com.dorvolia.src.services.liveQuestions

import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentMetadataRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsModerationListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUserProfileResponse

/** Public surface of the LiveQuestions domain service. */
interface LiveQuestionsService {
  fun initialize()

  fun createContainer(
    siteId: String,
    request: LiveQuestionsCreateContainerRequest,
    callback: CreateContainerCallback,
  )

  /**
   * Each callback interface here pairs one typed success method with an onError taking
   * NetworkError, so a caller implements both branches for every request.
   */
  interface CreateContainerCallback {
    fun onSuccess(response: LiveQuestionsCreateContainerResponse)
    fun onError(error: NetworkError)
  }

  /**
   * sortedBy is required here, while contents and replies accept null for it; filteredBy may be
   * null in both.
   */
  fun containerUsingId(
    siteId: String,
    containerId: String,
    limit: Int,
    replyLimit: Int,
    sortedBy: String,
    filteredBy: String?,
    callback: ContainerUsingIdCallback,
  )

  interface ContainerUsingIdCallback {
    fun onSuccess(response: LiveQuestionsContainerUsingIdResponse)
    fun onError(error: NetworkError)
  }

  fun updateContainer(
    siteId: String,
    contentContainerUUID: String,
    request: LiveQuestionsUpdateContainerRequest,
    callback: VoidCallback,
  )

  /**
   * startingFrom is nullable, so a caller can omit it, for example when requesting the first page
   * with no starting point.
   */
  fun moderationList(
    siteId: String,
    contentContainerUUID: String,
    limit: Int,
    startingFrom: String?,
    callback: ModerationListCallback,
  )

  interface ModerationListCallback {
    fun onSuccess(response: LiveQuestionsModerationListResponse)
    fun onError(error: NetworkError)
  }

  /**
   * This action and the ones down to pinContent all address one item by container UUID plus
   * content UUID and report through VoidCallback, so success signals only that the request
   * completed.
   */
  fun disableContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun spamContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun unspamContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun deleteContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun likeContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun unlikeContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun dislikeContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun undislikeContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  /**
   * flagContent is the only one of these actions that carries extra input; the matching API call
   * sends reason inside a LiveQuestionsFlagRequest body.
   */
  fun flagContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    reason: String,
    callback: VoidCallback,
  )

  fun clearFlags(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  fun pinContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  /**
   * Only limit is required; each nullable filter, cursor or sort argument can be passed as null.
   */
  fun contents(
    siteId: String,
    contentContainerUUID: String,
    limit: Int,
    replyLimit: Int?,
    sortedBy: String?,
    startingFrom: String?,
    filteredBy: String?,
    callback: ContentListCallback,
  )

  interface ContentListCallback {
    fun onSuccess(response: LiveQuestionsContentListResponse)
    fun onError(error: NetworkError)
  }

  /**
   * startingFrom comes before sortedBy here, the reverse of contents, so positional callers must
   * keep this order.
   */
  fun replies(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    limit: Int,
    startingFrom: String?,
    sortedBy: String?,
    callback: ContentListCallback,
  )

  fun userProfile(
    siteId: String,
    userUUID: String,
    callback: UserProfileCallback,
  )

  interface UserProfileCallback {
    fun onSuccess(response: LiveQuestionsUserProfileResponse)
    fun onError(error: NetworkError)
  }

  fun recentByUser(
    siteId: String,
    userUUID: String,
    limit: Int,
    callback: ContentListCallback,
  )

  fun createQuestion(
    siteId: String,
    contentContainerUUID: String,
    content: String,
    articleTitle: String?,
    articleUrl: String?,
    articleImageUrl: String?,
    articleSummary: String? = null,
    authorHostSectionUUID: String? = null,
    callback: CreateContentCallback,
  )

  /**
   * createReply and createAnswer take identical parameters, and only the endpoint they map to
   * tells them apart.
   */
  fun createReply(
    siteId: String,
    contentContainerUUID: String,
    parentContentUUID: String,
    content: String,
    articleTitle: String?,
    articleUrl: String?,
    articleImageUrl: String?,
    articleSummary: String? = null,
    authorHostSectionUUID: String? = null,
    callback: CreateContentCallback,
  )

  fun createAnswer(
    siteId: String,
    contentContainerUUID: String,
    parentContentUUID: String,
    content: String,
    articleTitle: String?,
    articleUrl: String?,
    articleImageUrl: String?,
    articleSummary: String? = null,
    authorHostSectionUUID: String? = null,
    callback: CreateContentCallback,
  )

  /**
   * Unlike the other success callbacks, onSuccess here gets just the new content's UUID string
   * rather than a response object, although the API returns a LiveQuestionsCreateContentResponse.
   */
  interface CreateContentCallback {
    fun onSuccess(contentUUID: String)
    fun onError(error: NetworkError)
  }

  /**
   * content and metadata are passed separately here; the API call expects them in one
   * LiveQuestionsEditContentRequest body, and metadata may be null.
   */
  fun editContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    content: String,
    metadata: LiveQuestionsContentMetadataRequest?,
    callback: VoidCallback,
  )

  fun getContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: SingleContentCallback,
  )

  interface SingleContentCallback {
    fun onSuccess(response: LiveQuestionsContentResponse)
    fun onError(error: NetworkError)
  }

  fun updateContainerSettings(
    siteId: String,
    contentContainerUUID: String,
    request: LiveQuestionsUpdateContainerSettingsBodyRequest,
    callback: VoidCallback,
  )

  fun enableContent(
    siteId: String,
    contentContainerUUID: String,
    contentUUID: String,
    callback: VoidCallback,
  )

  /**
   * keys names the settings to remove; the API sends each entry as its own query parameter.
   */
  fun deleteContainerSettings(
    siteId: String,
    contentContainerUUID: String,
    keys: List<String>,
    callback: VoidCallback,
  )

  /**
   * Shared by every operation whose endpoint returns no body, so onSuccess has no arguments.
   */
  interface VoidCallback {
    fun onSuccess()
    fun onError(error: NetworkError)
  }
}

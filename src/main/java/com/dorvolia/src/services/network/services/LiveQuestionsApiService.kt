/*
 * Retrofit description of the LiveQuestions HTTP endpoints. Each method only builds an unexecuted
 * Call, so nothing goes over the network until the caller enqueues or executes it. Every path is
 * relative and begins with siteId, and most then take containerId. Several routes share the path
 * {siteId}/{containerId}/contents/{contentId}, where the HTTP verb alone decides whether it lists
 * replies, creates a reply, edits or deletes. Endpoints typed Call<Void> return no body, so the
 * response status is the only result.
 */
package com.dorvolia.src.services.network.services

import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContentRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsEditContentRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsFlagRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsModerationListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUserProfileResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveQuestionsApiService {

  /**
   * Creating a container posts to the bare site path; containerUsingId GETs the same path, so the
   * verb is what separates them.
   */
  @POST("{siteId}")
  fun createContainer(
    @Path("siteId") siteId: String,
    @Body request: LiveQuestionsCreateContainerRequest,
  ): Call<LiveQuestionsCreateContainerResponse>

  /**
   * The container is chosen by the container_id query parameter rather than a path segment;
   * Retrofit leaves out null query values, so with filteredBy = null and limit = 20 the URL
   * becomes {siteId}?container_id=…&limit=20&reply_limit=…&sorted_by=… with no filtered_by.
   */
  @GET("{siteId}")
  fun containerUsingId(
    @Path("siteId") siteId: String,
    @Query("container_id") containerId: String,
    @Query("limit") limit: Int,
    @Query("reply_limit") replyLimit: Int,
    @Query("sorted_by") sortedBy: String,
    @Query("filtered_by") filteredBy: String?,
  ): Call<LiveQuestionsContainerUsingIdResponse>

  @PUT("{siteId}/{containerId}")
  fun updateContainer(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Body request: LiveQuestionsUpdateContainerRequest,
  ): Call<Void>

  /**
   * A null startingFrom drops starting_from from the query, leaving just limit.
   */
  @GET("{siteId}/{containerId}/moderation")
  fun moderationList(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Query("limit") limit: Int,
    @Query("starting_from") startingFrom: String?,
  ): Call<LiveQuestionsModerationListResponse>

  /**
   * disable, spam, unspam and enable sit under moderation/{contentId} and send no body, so the
   * path suffix is the whole instruction.
   */
  @POST("{siteId}/{containerId}/moderation/{contentId}/disable")
  fun disableContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @POST("{siteId}/{containerId}/moderation/{contentId}/spam")
  fun spamContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @POST("{siteId}/{containerId}/moderation/{contentId}/unspam")
  fun unspamContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  /**
   * DELETE on the same path that replies reads with GET, createReply writes with POST and
   * editContent replaces with PUT.
   */
  @DELETE("{siteId}/{containerId}/contents/{contentId}")
  fun deleteContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  /**
   * like, dislike and flag follow one pattern: POST on the suffix sets the mark and DELETE on the
   * same URL removes it.
   */
  @POST("{siteId}/{containerId}/contents/{contentId}/like")
  fun likeContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @DELETE("{siteId}/{containerId}/contents/{contentId}/like")
  fun unlikeContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @POST("{siteId}/{containerId}/contents/{contentId}/dislike")
  fun dislikeContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @DELETE("{siteId}/{containerId}/contents/{contentId}/dislike")
  fun undislikeContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  /**
   * Unlike the other reaction POSTs, this one carries a JSON body with the flag request.
   */
  @POST("{siteId}/{containerId}/contents/{contentId}/flag")
  fun flagContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
    @Body request: LiveQuestionsFlagRequest,
  ): Call<Void>

  @DELETE("{siteId}/{containerId}/contents/{contentId}/flag")
  fun clearFlags(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  @POST("{siteId}/{containerId}/contents/{contentId}/pin")
  fun pinContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  /**
   * Only limit is always sent; for example, calling with limit = 10 and every other argument null
   * yields …/contents?limit=10.
   */
  @GET("{siteId}/{containerId}/contents")
  fun contents(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Query("limit") limit: Int,
    @Query("reply_limit") replyLimit: Int?,
    @Query("sorted_by") sortedBy: String?,
    @Query("starting_from") startingFrom: String?,
    @Query("filtered_by") filteredBy: String?,
  ): Call<LiveQuestionsContentListResponse>

  /**
   * Reads the replies under one content item; query parameters are appended in declaration order,
   * so starting_from comes before sorted_by.
   */
  @GET("{siteId}/{containerId}/contents/{contentId}")
  fun replies(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
    @Query("limit") limit: Int,
    @Query("starting_from") startingFrom: String?,
    @Query("sorted_by") sortedBy: String?,
  ): Call<LiveQuestionsContentListResponse>

  /**
   * User routes put userUUID in the second segment where container routes put containerId; the
   * literal profile or recent suffix keeps them distinct from container paths.
   */
  @GET("{siteId}/{userUUID}/profile")
  fun userProfile(
    @Path("siteId") siteId: String,
    @Path("userUUID") userUUID: String,
  ): Call<LiveQuestionsUserProfileResponse>

  @GET("{siteId}/{userUUID}/recent")
  fun recentByUser(
    @Path("siteId") siteId: String,
    @Path("userUUID") userUUID: String,
    @Query("limit") limit: Int,
  ): Call<LiveQuestionsContentListResponse>

  /**
   * Questions, replies and answers all send LiveQuestionsCreateContentRequest; the path decides
   * the target, with a question going on the container, a reply on contents/{contentId} and an
   * answer on contents/{contentId}/answer.
   */
  @POST("{siteId}/{containerId}/contents")
  fun createQuestion(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Body request: LiveQuestionsCreateContentRequest,
  ): Call<LiveQuestionsCreateContentResponse>

  @POST("{siteId}/{containerId}/contents/{contentId}")
  fun createReply(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
    @Body request: LiveQuestionsCreateContentRequest,
  ): Call<LiveQuestionsCreateContentResponse>

  @POST("{siteId}/{containerId}/contents/{contentId}/answer")
  fun createAnswer(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
    @Body request: LiveQuestionsCreateContentRequest,
  ): Call<LiveQuestionsCreateContentResponse>

  @PUT("{siteId}/{containerId}/contents/{contentId}")
  fun editContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
    @Body request: LiveQuestionsEditContentRequest,
  ): Call<Void>

  /**
   * The /single suffix is needed because a plain GET on contents/{contentId} already means the
   * replies listing.
   */
  @GET("{siteId}/{containerId}/contents/{contentId}/single")
  fun getContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<LiveQuestionsContentResponse>

  /**
   * Settings are changed with POST and removed with DELETE on the same settings path.
   */
  @POST("{siteId}/{containerId}/settings")
  fun updateContainerSettings(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Body request: LiveQuestionsUpdateContainerSettingsBodyRequest,
  ): Call<Void>

  @POST("{siteId}/{containerId}/moderation/{contentId}/enable")
  fun enableContent(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Path("contentId") contentId: String,
  ): Call<Void>

  /**
   * Retrofit expands a List query into repeated parameters, so keys = ["a", "b"] becomes
   * ?keys=a&keys=b, and an empty list sends no keys parameter at all.
   */
  @DELETE("{siteId}/{containerId}/settings")
  fun deleteContainerSettings(
    @Path("siteId") siteId: String,
    @Path("containerId") containerId: String,
    @Query("keys") keys: List<String>,
  ): Call<Void>
}

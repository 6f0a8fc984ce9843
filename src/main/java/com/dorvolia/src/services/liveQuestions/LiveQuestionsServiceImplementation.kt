/*
 * Adapts the LiveQuestionsService interface onto a Retrofit API service. Each request method turns
 * its arguments into one call on apiService and passes that call to enqueue, together with a
 * wrapper object built around the caller's callback. The process-wide instance comes from
 * getInstance. initialize must run on it before any request method, because apiService is only
 * assigned there. Requests run asynchronously: every method returns at once, and the outcome
 * reaches the caller only through the wrapped callback. The three create methods build a content
 * request with optional metadata first, while the edit, delete, moderation, reaction and
 * container-update methods share one void-response wrapper.
 */
package com.dorvolia.src.services.liveQuestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentMetadataRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContentRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsEditContentRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsFlagRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerRequest
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUpdateContainerSettingsBodyRequest
import com.dorvolia.src.services.network.clients.LiveQuestionsRestClient
import com.dorvolia.src.services.network.services.LiveQuestionsApiService
import retrofit2.Callback

/**
 * The private constructor leaves getInstance as the only way to obtain an instance, so every
 * caller shares the same apiService.
 */
class LiveQuestionsServiceImplementation private constructor() : LiveQuestionsService {

    /**
     * Assigned only in initialize; any request method called before that throws
     * UninitializedPropertyAccessException when it reads this property.
     */
    private lateinit var apiService: LiveQuestionsApiService

    /**
     * Builds the Retrofit proxy from the shared rest client; calling it again replaces apiService
     * with a fresh proxy, and getInstance never calls it on its own.
     */
    override fun initialize() {
        val restClient = LiveQuestionsRestClient.getInstance()
        apiService = restClient.createService(LiveQuestionsApiService::class.java)
    }

    override fun containerUsingId(
        siteId: String,
        containerId: String,
        limit: Int,
        replyLimit: Int,
        sortedBy: String,
        filteredBy: String?,
        callback: LiveQuestionsService.ContainerUsingIdCallback
    ) {
        // Arguments are passed by position, so their order must match the apiService signature;
        // limit and replyLimit are both Int, so swapping them would still compile but send each
        // value as the other.
        val call = apiService.containerUsingId(
            siteId,
            containerId,
            limit,
            replyLimit,
            sortedBy,
            filteredBy
        )
        // enqueue returns immediately, and the wrapper is invoked later with either the response
        // or the failure.
        call.enqueue(ContainerUsingIdResponseCallback(callback))
    }

    override fun createContainer(
        siteId: String,
        request: LiveQuestionsCreateContainerRequest,
        callback: LiveQuestionsService.CreateContainerCallback
    ) {
        val call = apiService.createContainer(siteId, request)
        call.enqueue(CreateContainerResponseCallback(callback))
    }

    override fun moderationList(
        siteId: String,
        contentContainerUUID: String,
        limit: Int,
        startingFrom: String?,
        callback: LiveQuestionsService.ModerationListCallback
    ) {
        // Named arguments here map contentContainerUUID onto the containerId parameter, which
        // keeps the mapping correct even if the API parameters are reordered.
        val call = apiService.moderationList(
            siteId = siteId,
            containerId = contentContainerUUID,
            limit = limit,
            startingFrom = startingFrom
        )
        call.enqueue(ModerationListResponseCallback(callback))
    }

    override fun contents(
        siteId: String,
        contentContainerUUID: String,
        limit: Int,
        replyLimit: Int?,
        sortedBy: String?,
        startingFrom: String?,
        filteredBy: String?,
        callback: LiveQuestionsService.ContentListCallback
    ) {
        // The nullable replyLimit, sortedBy, startingFrom and filteredBy values are forwarded
        // unchanged, with no defaults substituted in this class.
        val call = apiService.contents(
            siteId = siteId,
            containerId = contentContainerUUID,
            limit = limit,
            replyLimit = replyLimit,
            sortedBy = sortedBy,
            startingFrom = startingFrom,
            filteredBy = filteredBy
        )
        call.enqueue(ContentsResponseCallback(callback))
    }

    override fun replies(
        siteId: String,
        contentContainerUUID: String,
        contentUUID: String,
        limit: Int,
        startingFrom: String?,
        sortedBy: String?,
        callback: LiveQuestionsService.ContentListCallback
    ) {
        // Uses the same list callback type as contents and recentByUser, but its own wrapper
        // class.
        val call = apiService.replies(
            siteId = siteId,
            containerId = contentContainerUUID,
            contentId = contentUUID,
            limit = limit,
            startingFrom = startingFrom,
            sortedBy = sortedBy
        )
        call.enqueue(RepliesResponseCallback(callback))
    }

    override fun getContent(
        siteId: String,
        contentContainerUUID: String,
        contentUUID: String,
        callback: LiveQuestionsService.SingleContentCallback
    ) {
        // Fetches a single item, so it reports through a SingleContentCallback rather than a list
        // callback.
        val call = apiService.getContent(
            siteId = siteId,
            containerId = contentContainerUUID,
            contentId = contentUUID
        )
        call.enqueue(GetContentResponseCallback(callback))
    }

    override fun userProfile(
        siteId: String,
        userUUID: String,
        callback: LiveQuestionsService.UserProfileCallback
    ) {
        // Only the site and user identifiers are needed to look up a profile.
        val call = apiService.userProfile(
            siteId = siteId,
            userUUID = userUUID
        )
        call.enqueue(UserProfileResponseCallback(callback))
    }

    override fun recentByUser(
        siteId: String,
        userUUID: String,
        limit: Int,
        callback: LiveQuestionsService.ContentListCallback
    ) {
        // limit is the only paging control here; no cursor such as startingFrom is passed.
        val call = apiService.recentByUser(
            siteId = siteId,
            userUUID = userUUID,
            limit = limit
        )
        call.enqueue(RecentByUserResponseCallback(callback))
    }

    override fun createQuestion(
        siteId: String,
        contentContainerUUID: String,
        content: String,
        articleTitle: String?,
        articleUrl: String?,
        articleImageUrl: String?,
        articleSummary: String?,
        authorHostSectionUUID: String?,
        callback: LiveQuestionsService.CreateContentCallback
    ) {
        // Metadata is only sent when a title or a URL is given
        val contentMetadata = if (articleTitle != null || articleUrl != null) {
            // Either field alone is enough to build metadata: with articleTitle null and
            // articleUrl set, the metadata still goes out with originTitle null. Image URL,
            // summary and section UUID cannot trigger it by themselves, so if only articleImageUrl
            // is given, metadata is null and the image URL is dropped.
            LiveQuestionsContentMetadataRequest(
                originTitle = articleTitle,
                originUrl = articleUrl,
                originImageUrl = articleImageUrl,
                originSummary = articleSummary,
                authorHostSectionUUID = authorHostSectionUUID
            )
        } else {
            null
        }

        // When metadata is null, the request carries only the content text.
        val request = LiveQuestionsCreateContentRequest(
            content = content,
            metadata = contentMetadata
        )

        // Both the container UUID and the request body are sent; questions take no parent
        // identifier, unlike replies and answers.
        val call = apiService.createQuestion(siteId, contentContainerUUID, request)
        call.enqueue(createContentCallback(callback))
    }

    override fun createReply(
        siteId: String,
        contentContainerUUID: String,
        parentContentUUID: String,
        content: String,
        articleTitle: String?,
        articleUrl: String?,
        articleImageUrl: String?,
        articleSummary: String?,
        authorHostSectionUUID: String?,
        callback: LiveQuestionsService.CreateContentCallback
    ) {
        // Same rule as createQuestion: metadata is built only when articleTitle or articleUrl is
        // non-null, and the other three fields ride along only in that case.
        val contentMetadata = if (articleTitle != null || articleUrl != null) {
            LiveQuestionsContentMetadataRequest(
                originTitle = articleTitle,
                originUrl = articleUrl,
                originImageUrl = articleImageUrl,
                originSummary = articleSummary,
                authorHostSectionUUID = authorHostSectionUUID
            )
        } else {
            null
        }

        val request = LiveQuestionsCreateContentRequest(
            content = content,
            metadata = contentMetadata
        )

        // parentContentUUID places the reply under an existing item in the same container.
        val call = apiService.createReply(siteId, contentContainerUUID, parentContentUUID, request)
        call.enqueue(createContentCallback(callback))
    }

    override fun createAnswer(
        siteId: String,
        contentContainerUUID: String,
        parentContentUUID: String,
        content: String,
        articleTitle: String?,
        articleUrl: String?,
        articleImageUrl: String?,
        articleSummary: String?,
        authorHostSectionUUID: String?,
        callback: LiveQuestionsService.CreateContentCallback
    ) {
        // Repeats the metadata rule of createQuestion and createReply, so a change to that rule
        // has to be made in all three methods.
        val contentMetadata = if (articleTitle != null || articleUrl != null) {
            LiveQuestionsContentMetadataRequest(
                originTitle = articleTitle,
                originUrl = articleUrl,
                originImageUrl = articleImageUrl,
                originSummary = articleSummary,
                authorHostSectionUUID = authorHostSectionUUID
            )
        } else {
            null
        }

        val request = LiveQuestionsCreateContentRequest(
            content = content,
            metadata = contentMetadata
        )

        // Shares the create-content wrapper with the other two create methods, so all three report
        // through the same CreateContentCallback.
        val call = apiService.createAnswer(siteId, contentContainerUUID, parentContentUUID, request)
        call.enqueue(createContentCallback(callback))
    }

    override fun editContent(
        siteId: String,
        contentContainerUUID: String,
        contentUUID: String,
        content: String,
        metadata: LiveQuestionsContentMetadataRequest?,
        callback: LiveQuestionsService.VoidCallback
    ) {
        // Unlike the create methods, metadata is passed through exactly as given, with no null
        // check on title or URL, and a null value is sent as null.
        val request = LiveQuestionsEditContentRequest(content = content, metadata = metadata)
        val call = apiService.editContent(siteId, contentContainerUUID, contentUUID, request)
        call.enqueue(voidCallback(callback))
    }

    override fun deleteContent(
        siteId: String,
        contentContainerUUID: String,
        contentUUID: String,
        callback: LiveQuestionsService.VoidCallback
    ) {
        // Deletion and every method below it report only success or failure through a
        // VoidCallback, since no response body is read.
        val call = apiService.deleteContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun pinContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // Pinning takes no body; the content is identified entirely by site, container and content
        // UUIDs.
        val call = apiService.pinContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun likeContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // likeContent and unlikeContent are separate endpoints, so undoing a like needs its own
        // call and is not a toggle.
        val call = apiService.likeContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun unlikeContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        val call = apiService.unlikeContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun dislikeContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // dislikeContent and undislikeContent form the same kind of pair as like and unlike.
        val call = apiService.dislikeContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun undislikeContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        val call = apiService.undislikeContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun flagContent(siteId: String, contentContainerUUID: String, contentUUID: String, reason: String, callback: LiveQuestionsService.VoidCallback) {
        // Only this moderation action sends a body, which wraps the reason string in a
        // LiveQuestionsFlagRequest.
        val call = apiService.flagContent(siteId, contentContainerUUID, contentUUID, LiveQuestionsFlagRequest(reason = reason))
        call.enqueue(voidCallback(callback))
    }

    override fun clearFlags(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // Takes the same identifiers as flagContent but sends no reason.
        val call = apiService.clearFlags(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun enableContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // enableContent and disableContent are separate calls, and neither takes a body.
        val call = apiService.enableContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun disableContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        val call = apiService.disableContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun spamContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        // spamContent and unspamContent follow the same paired pattern as enable and disable.
        val call = apiService.spamContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun unspamContent(siteId: String, contentContainerUUID: String, contentUUID: String, callback: LiveQuestionsService.VoidCallback) {
        val call = apiService.unspamContent(siteId, contentContainerUUID, contentUUID)
        call.enqueue(voidCallback(callback))
    }

    override fun updateContainer(siteId: String, contentContainerUUID: String, request: LiveQuestionsUpdateContainerRequest, callback: LiveQuestionsService.VoidCallback) {
        // The caller builds the update body; it is forwarded without changes.
        val call = apiService.updateContainer(siteId, contentContainerUUID, request)
        call.enqueue(voidCallback(callback))
    }

    override fun updateContainerSettings(siteId: String, contentContainerUUID: String, request: LiveQuestionsUpdateContainerSettingsBodyRequest, callback: LiveQuestionsService.VoidCallback) {
        // Like updateContainer, the settings body is forwarded as the caller built it.
        val call = apiService.updateContainerSettings(siteId, contentContainerUUID, request)
        call.enqueue(voidCallback(callback))
    }

    override fun deleteContainerSettings(siteId: String, contentContainerUUID: String, keys: List<String>, callback: LiveQuestionsService.VoidCallback) {
        // The keys list is passed straight through, so an empty list is still sent as a request.
        val call = apiService.deleteContainerSettings(siteId, contentContainerUUID, keys)
        call.enqueue(voidCallback(callback))
    }

    /**
     * Shared by createQuestion, createReply and createAnswer, so all three create methods wrap
     * their callback the same way.
     */
    private fun createContentCallback(callback: LiveQuestionsService.CreateContentCallback): Callback<LiveQuestionsCreateContentResponse> = CreateContentResponseCallback(callback)

    /**
     * The response type is Callback<Void?> because these endpoints are handled without a response
     * body.
     */
    private fun voidCallback(callback: LiveQuestionsService.VoidCallback): Callback<Void?> = VoidResponseCallback(callback)

    /**
     * Holds the lazily created instance behind double-checked locking.
     */
    companion object {
        // Volatile makes a write to instance by one thread visible to other threads, so the
        // unlocked first read cannot miss an already published instance.
        @Volatile
        private var instance: LiveQuestionsServiceImplementation? = null

        @JvmStatic
        fun getInstance(): LiveQuestionsServiceImplementation {
            // The first null check avoids taking the lock once the instance exists. The second
            // check inside synchronized covers races: if threads A and B both see null, A enters
            // the lock and creates the instance, and B then enters, sees it non-null and returns
            // A's object.
            return instance ?: synchronized(this) {
                // also stores the new object before it is returned, so the next caller's unlocked
                // check finds it.
                instance ?: LiveQuestionsServiceImplementation().also { instance = it }
            }
        }
    }
}

/*
 * Adapts Retrofit's Callback to the live questions service's callback interfaces. The open base
 * class splits each outcome: a successful answer's body goes to the success lambda and anything
 * else becomes a NetworkError. HTTP errors are built by
 * VFLiveCommentsServiceImplementation.networkError, so their message, status and raw body match
 * the live comments calls. Each subclass binds one LiveQuestionsService callback's onSuccess and
 * onError, and the create-content and void subclasses first adapt the success value.
 */
package com.dorvolia.src.services.liveQuestions

import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContainerResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsCreateContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsModerationListResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsUserProfileResponse
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a live questions answer to the service's callback: its body on success, else the request's NetworkError. */
open class LiveQuestionsResponseCallback<T>(
    private val success: (T) -> Unit,
    private val error: (NetworkError) -> Unit,
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The cast only satisfies the compiler: body() is passed on unchecked, so a null body
        // reaches success as null.
        @Suppress("UNCHECKED_CAST")
        if (response.isSuccessful) success(response.body() as T) else error(VFLiveCommentsServiceImplementation.networkError(response))
    }

    /**
     * With no HTTP answer at all, the error carries just the throwable's message, which may be
     * null, and no status.
     */
    override fun onFailure(call: Call<T>, t: Throwable) = error(NetworkError(t.localizedMessage))
}

class ContainerUsingIdResponseCallback(callback: LiveQuestionsService.ContainerUsingIdCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsContainerUsingIdResponse>(callback::onSuccess, callback::onError)

class CreateContainerResponseCallback(callback: LiveQuestionsService.CreateContainerCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsCreateContainerResponse>(callback::onSuccess, callback::onError)

class ModerationListResponseCallback(callback: LiveQuestionsService.ModerationListCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsModerationListResponse>(callback::onSuccess, callback::onError)

/**
 * The contents, replies and recent-by-user classes share the ContentListCallback shape and differ
 * only in their class name.
 */
class ContentsResponseCallback(callback: LiveQuestionsService.ContentListCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsContentListResponse>(callback::onSuccess, callback::onError)

class RepliesResponseCallback(callback: LiveQuestionsService.ContentListCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsContentListResponse>(callback::onSuccess, callback::onError)

class RecentByUserResponseCallback(callback: LiveQuestionsService.ContentListCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsContentListResponse>(callback::onSuccess, callback::onError)

class GetContentResponseCallback(callback: LiveQuestionsService.SingleContentCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsContentResponse>(callback::onSuccess, callback::onError)

class UserProfileResponseCallback(callback: LiveQuestionsService.UserProfileCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsUserProfileResponse>(callback::onSuccess, callback::onError)

/** A created question, reply or answer: the callback gets the new content's UUID. */
class CreateContentResponseCallback(callback: LiveQuestionsService.CreateContentCallback) :
    LiveQuestionsResponseCallback<LiveQuestionsCreateContentResponse>({ callback.onSuccess(it.contentUUID) }, callback::onError)

/**
 * T is nullable Void, so an empty answer's null body passes the cast. The lambda drops it and
 * calls onSuccess with no arguments.
 */
class VoidResponseCallback(callback: LiveQuestionsService.VoidCallback) :
    LiveQuestionsResponseCallback<Void?>({ callback.onSuccess() }, callback::onError)

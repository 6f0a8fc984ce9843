/*
 * Serves reviews mostly by passing each call unchanged to DorvoLia.liveCommentsService. It calls
 * the live comments API itself in three places: fetching the user's own review, creating a review
 * and editing one, where the request body needs a rating. Those three build the body with
 * VFLiveCommentsServiceImplementation.comment and add the rating key. They then enqueue the Call
 * with the callback's onSuccess and onError. initialize must run before those three, since api is
 * null until then; the delegating calls never read api.
 */
package com.dorvolia.src.services.reviews;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation;
import com.dorvolia.src.services.network.clients.LiveCommentsRestClient;
import com.dorvolia.src.services.network.services.LiveCommentsApiService;

import java.util.Map;
import java.util.UUID;

/**
 * The site's live reviews over the live comments API: a review container answers the same comment
 * calls, and a review carries its rating (1 to 5) beside its text.
 */
public class LiveReviewsServiceImplementation implements LiveReviewsService {
    private static LiveReviewsServiceImplementation instance;
    /**
     * Made in initialize; only the three direct calls read it.
     */
    private LiveCommentsApiService api;

    public static LiveReviewsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveReviewsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        // Built from the shared LiveCommentsRestClient instance, so these requests use the same
        // base URL and auth settings as that client.
        api = LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class);
    }

    /**
     * Read again on every call, not cached. Each call goes to whatever comments service DorvoLia
     * holds at that moment.
     */
    private static VFLiveCommentsService comments() {
        return DorvoLia.liveCommentsService;
    }

    private static String site(UUID siteId) {
        // Lowercases the path segment. UUID.toString already gives lowercase hex, so this leaves a
        // value such as "3f2a-…" unchanged.
        return siteId.toString().toLowerCase();
    }

    @Override
    public void getCommentContainer(UUID siteId, String containerId, String syndicationKey, CommentContainerCallback callback) {
        // Passed on as is: the review callback extends the comments callback, so the comments
        // service accepts it.
        comments().getCommentContainer(siteId, containerId, syndicationKey, callback);
    }

    @Override
    public void getComments(UUID siteId, UUID containerId, int limit, int replyLimit, String startingFrom, VFSortType sort, String filter,
                            String syndicationKey, GetCommentsCallback callback) {
        comments().getComments(siteId, containerId, limit, replyLimit, startingFrom, sort, filter, syndicationKey, callback);
    }

    @Override
    public void getCommentReplies(UUID siteId, UUID containerId, UUID commentId, int limit, String startingFrom, String syndicationKey,
                                  GetCommentsCallback callback) {
        comments().getCommentReplies(siteId, containerId, commentId, limit, startingFrom, syndicationKey, callback);
    }

    @Override
    public void getComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, GetCommentCallback callback) {
        comments().getComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void getUserCommentForContainer(UUID siteId, UUID containerId, UUID userId, String syndicationKey, GetCommentCallback callback) {
        // Goes straight to the API, and syndicationKey is not sent with it.
        VFLiveCommentsServiceImplementation.enqueue(api.userComment(site(siteId), containerId.toString(), userId.toString()),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void createReview(UUID siteId, UUID containerId, VFArticleMetadata articleMetadata, String text, Double rating, String syndicationKey,
                             CreateReviewCallback callback) {
        // The map returned here must be mutable, because the rating is put into it on the next
        // line.
        Map<String, Object> review = VFLiveCommentsServiceImplementation.comment(text, null, articleMetadata);
        // A null rating is still put, so the key is present with a null value. Whether it reaches
        // the server then depends on how the body is serialized.
        review.put("rating", rating);
        // The Authorization header argument is null, and Retrofit skips a header whose value is
        // null. syndicationKey is not sent either.
        VFLiveCommentsServiceImplementation.enqueue(api.createComment(site(siteId), containerId.toString(), null, review),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void replyComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, String syndicationKey,
                             ReplyCommentCallback callback) {
        comments().replyComment(siteId, containerId, commentId, articleMetadata, text, syndicationKey, callback);
    }

    @Override
    public void editComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, Double rating,
                            String syndicationKey, EditCommentCallback callback) {
        // Same body shape as createReview: the comment fields plus a rating key.
        Map<String, Object> review = VFLiveCommentsServiceImplementation.comment(text, null, articleMetadata);
        review.put("rating", rating);
        // Sent by PATCH to the review's own path, chosen by commentId, with the same null header
        // as createReview.
        VFLiveCommentsServiceImplementation.enqueue(api.editComment(site(siteId), containerId.toString(), commentId.toString(), null, review),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void deleteComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, DeleteCommentCallback callback) {
        // Deleting involves no rating, so the comments service handles it unchanged.
        comments().deleteComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void likeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, LikeCommentCallback callback) {
        // Likes, dislikes, flags and moderator marks don't touch the rating. Each, down to
        // removeEditorPickComment, is passed through with its callback.
        comments().likeComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void unlikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnlikeCommentCallback callback) {
        comments().unlikeComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void dislikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, DislikeCommentCallback callback) {
        comments().dislikeComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void undislikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UndislikeCommentCallback callback) {
        comments().undislikeComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void flagComment(UUID siteId, UUID containerId, UUID commentId, String reason, String syndicationKey, FlagCommentCallback callback) {
        // reason is handed on exactly as the caller gave it.
        comments().flagComment(siteId, containerId, commentId, reason, syndicationKey, callback);
    }

    @Override
    public void unflagComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnflagCommentCallback callback) {
        comments().unflagComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void enableComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, EnableCommentCallback callback) {
        comments().enableComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void pinComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, PinCommentCallback callback) {
        comments().pinComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void unpinComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnpinCommentCallback callback) {
        comments().unpinComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void editorPickComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, EditorPickCommentCallback callback) {
        comments().editorPickComment(siteId, containerId, commentId, syndicationKey, callback);
    }

    @Override
    public void removeEditorPickComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, RemoveEditorPickCommentCallback callback) {
        comments().removeEditorPickComment(siteId, containerId, commentId, syndicationKey, callback);
    }
}

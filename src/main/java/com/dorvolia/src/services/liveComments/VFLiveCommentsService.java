/*
 * Declares the SDK's comment operations as void methods that return nothing directly and hand each
 * outcome to a caller-supplied callback object. Every callback interface has the same two-method
 * shape: onSuccess with a typed payload, or onError with a NetworkError. Calls are grouped into
 * container lookups, comment counts and lists, single-comment actions, likes and dislikes,
 * flagging, and user queries. Every method in the single-comment, social and moderation groups
 * except getComment takes an explicit authToken string. initialize takes no arguments, and what it
 * sets up depends on the implementation.
 */
package com.dorvolia.src.services.liveComments;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainer.CommentContainerCountStatusResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * Service interface for live comments functionality
 */
public interface VFLiveCommentsService {

    // ========== COMMENT CONTAINERS ==========

    void getTrendingContent(UUID siteId, int timeRangeHours, Integer limit, int page,
                            VFTrendingSortType sortBy, TrendingContentCallback callback);


    /**
     * Finds the container by page url and title instead of by id, and reports through the same
     * CommentContainerCallback as the id overload below, so a shared handler cannot tell which
     * lookup produced the response.
     */
    void getCommentContainer(UUID siteId, String url, String title, CommentContainerCallback callback);
    void getCommentContainer(UUID siteId, UUID containerId, CommentContainerCallback callback);
    /**
     * Update the comment container settings
     * @param containerId Container ID
     * @param closed Set loaded to false, set closed to true.
     * @param disabled Disable loading comments for container.
     * @param callback Callback for network response
     */
    void updateCommentContainerSettings(UUID siteId, UUID containerId, boolean closed, Long closesAt, boolean disabled,
                                        UpdateCommentContainerSettingsCallback callback);

    /**
     * Unlike the other methods, containerId comes before siteId here. Both are UUIDs, so the
     * compiler will not catch swapped arguments.
     */
    void containerSignature(UUID containerId, UUID siteId, CommentContainerSignatureCallback callback);

    // ========== GET COMMENTS ==========

    void getCommentCount(String siteDomain, CommentCountCallback callback);
    /**
     * Same Integer result as the siteDomain overload above, but the container is named by siteId,
     * url and title instead of a domain alone.
     */
    void getCommentCount(UUID siteId, String url, String title, CommentCountCallback callback);
    /**
     * Takes a list of urls and returns one list of CommentContainerCountStatusResponse, rather
     * than calling CommentCountCallback once for each url.
     */
    void getBulkCommentCount(UUID siteId, List<String> urls, BulkCommentCountCallback callback);
    /**
     * page and nest are primitive ints, so they must always be passed. parentId and userId are
     * plain Strings, not UUIDs, and sortBy is the VFSortType enum.
     */
    void getComments(UUID siteId, UUID containerId, int page, int nest,
                    String parentId, VFSortType sortBy, String query, String userId,
                     GetCommentsCallback callback);
    /**
     * Unlike getComments, sortBy and filter are free Strings and the parent is a UUID commentId.
     * Results come through the same GetCommentsCallback, so either call yields a
     * CommentsListResponse.
     */
    void getCommentReplies(UUID siteId, UUID containerId, UUID commentId, int page, String sortBy, String filter,
                           GetCommentsCallback callback);

    // ========== SINGLE COMMENT OPERATIONS ==========

    void getComment(UUID siteId, UUID containerId, UUID commentId, String fieldMask,
                   GetCommentCallback callback);

    /**
     * Success hands over a raw OkHttp ResponseBody rather than a parsed model, so the receiver
     * must read and close it.
     */
    void createComment(UUID siteId, UUID containerId, VFArticleMetadata articleMetadata,
                      String text, String authToken, CreateCommentCallback callback);

    /**
     * commentId names the comment being replied to. Otherwise the arguments and the ResponseBody
     * result match createComment.
     */
    void replyComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata,
                     String text, String authToken, ReplyCommentCallback callback);

    /**
     * DeleteCommentCallback.onSuccess takes Void, which has no instances, so its argument is
     * always null; the call itself is the signal of success.
     */
    void deleteComment(UUID siteId, UUID containerId, UUID commentId,
                      String authToken, DeleteCommentCallback callback);

    void editComment(UUID siteId, UUID containerId, UUID commentId,
                     VFArticleMetadata articleMetadata, String text, String authToken, EditCommentCallback callback);

    /**
     * Pin and unpin use two separate callback types with identical methods, so one listener object
     * must implement both interfaces to serve both calls.
     */
    void pinComment(UUID siteId, UUID containerId, UUID commentId, String authToken, PinCommentCallback callback);
    void unpinComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnpinCommentCallback callback);

    /**
     * Same pairing as pin and unpin, with TopCommentCallback and RemoveTopCommentCallback.
     */
    void makeTopComment(UUID siteId, UUID containerId, UUID commentId, String authToken, TopCommentCallback callback);
    void removeTopComment(UUID siteId, UUID containerId, UUID commentId, String authToken, RemoveTopCommentCallback callback);

    /**
     * Editor-pick pair, again split across two callback types.
     */
    void editorPickComment(UUID siteId, UUID containerId, UUID commentId, String authToken, EditorPickCommentCallback callback);
    void removeEditorPickComment(UUID siteId, UUID containerId, UUID commentId, String authToken, RemoveEditorPickCommentCallback callback);

    /**
     * Enable and disable form a pair whose callbacks, like the others in this group, deliver only
     * Void.
     */
    void enableComment(UUID siteId, UUID containerId, UUID commentId, String authToken, EnableCommentCallback callback);
    void disableComment(UUID siteId, UUID containerId, UUID commentId, String authToken, DisableCommentCallback callback);

    /**
     * Spam and unspam mirror the pairs above and take the same five arguments.
     */
    void spamComment(UUID siteId, UUID containerId, UUID commentId, String authToken, SpamCommentCallback callback);
    void unspamComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnspamCommentCallback callback);

    // ========== SOCIAL INTERACTIONS ==========

    void likeComment(UUID siteId, UUID containerId, UUID commentId,
                    String authToken, LikeCommentCallback callback);

    /**
     * Counterpart of likeComment, reported through its own callback type.
     */
    void unlikeComment(UUID siteId, UUID containerId, UUID commentId,
                      String authToken, UnlikeCommentCallback callback);

    /**
     * Dislike and undislike mirror the like pair, with separate callbacks.
     */
    void dislikeComment(UUID siteId, UUID containerId, UUID commentId,
                       String authToken, DislikeCommentCallback callback);

    void undislikeComment(UUID siteId, UUID containerId, UUID commentId, String authToken,
                          UndislikeCommentCallback callback);

    // ========== COMMENT MODERATION ==========

    void flagComment(UUID siteId, UUID containerId, UUID commentId,
                    String authToken, String reason, FlagCommentCallback callback);

    /**
     * Unlike flagComment, this call takes no reason string.
     */
    void unflagComment(UUID siteId, UUID containerId, UUID commentId,
                      String authToken, UnflagCommentCallback callback);

    // ========== USER OPERATIONS ==========

    void getUserComments(UUID siteId, UUID userId, int page, GetUserCommentsCallback callback);

    /**
     * Identifies the site by siteDomain string rather than by siteId, unlike most methods here.
     */
    void getCommentsProfile(UUID profileId, String siteDomain, CommentsProfileCallback callback);

    /**
     * Takes no callback, so callers get no completion or failure signal from it.
     */
    void initialize();

    // ========== CALLBACK INTERFACES ==========
    interface CommentContainerSignatureCallback {
        /**
         * Every interface below pairs onSuccess with onError(NetworkError). A caller should expect
         * one of the two for each request, but the choice between them is made by the
         * implementation.
         */
        void onSuccess(CommentContainerSignatureResponse response);
        void onError(NetworkError error);
    }

    interface CommentContainerCallback {
        void onSuccess(CommentContainerByIdResponse response);
        void onError(NetworkError error);
    }

    /**
     * count is a boxed Integer, not an int.
     */
    interface CommentCountCallback {
        void onSuccess(Integer count);
        void onError(NetworkError error);
    }

    /**
     * Delivers one element per container status, carried by CommentContainerCountStatusResponse.
     */
    interface BulkCommentCountCallback {
        void onSuccess(List<CommentContainerCountStatusResponse> response);
        void onError(NetworkError error);
    }

    /**
     * Shared by getComments and getCommentReplies.
     */
    interface GetCommentsCallback {
        void onSuccess(CommentsListResponse response);
        void onError(NetworkError error);
    }

    interface GetCommentCallback {
        void onSuccess(CommentResponse response);
        void onError(NetworkError error);
    }

    /**
     * Carries the raw ResponseBody described at createComment.
     */
    interface CreateCommentCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }

    interface ReplyCommentCallback {
        void onSuccess(ResponseBody response);
        void onError(NetworkError error);
    }

    /**
     * From here on, most callbacks deliver Void, so only the choice between onSuccess and onError
     * carries information.
     */
    interface DeleteCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface EditCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface LikeCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface UnlikeCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface DislikeCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface UndislikeCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface FlagCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface UnflagCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface SpamCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface UnspamCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }
    interface PinCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }
    interface UnpinCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface TopCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }
    interface RemoveTopCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface EditorPickCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }
    interface RemoveEditorPickCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    interface EnableCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }
    interface DisableCommentCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    /**
     * Same payload type as GetCommentsCallback, but a distinct interface used by getUserComments.
     */
    interface GetUserCommentsCallback {
        void onSuccess(CommentsListResponse response);
        void onError(NetworkError error);
    }

    interface CommentsProfileCallback {
        void onSuccess(CommentsProfileResponse response);
        void onError(NetworkError error);
    }

    /**
     * Used by updateCommentContainerSettings, whose closesAt is a boxed Long and so may be passed
     * as null.
     */
    interface UpdateCommentContainerSettingsCallback {
        void onSuccess(Void response);
        void onError(NetworkError error);
    }

    /**
     * Receives the TrendingResponse for getTrendingContent, whose limit is a nullable Integer
     * while page and timeRangeHours are required ints.
     */
    interface TrendingContentCallback {
        void onSuccess(TrendingResponse response);
        void onError(NetworkError error);
    }
}

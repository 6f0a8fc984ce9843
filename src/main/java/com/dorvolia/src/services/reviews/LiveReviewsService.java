/*
 * Declares the review calls, which mirror the live comments service: creating and editing also
 * take a rating, and creating is named createReview. Each callback type extends its namesake in
 * VFLiveCommentsService and adds no methods. A review callback can therefore be passed wherever
 * the comments service expects its own type. Every call except getCommentContainer takes the site
 * and container as UUIDs. getCommentContainer takes the host's own container id as a string. Each
 * call also carries a syndication key.
 */
package com.dorvolia.src.services.reviews;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;

import java.util.UUID;

/**
 * The site's live reviews: the comments of a review container, each with its rating. A review
 * container answers the comment calls of the live comments service; its callbacks are the same.
 */
public interface LiveReviewsService {
    /**
     * Sets up the service's API access before reviews are fetched or written.
     */
    void initialize();

    /**
     * The only call keyed by the host's string id; every other call here needs the container's
     * UUID.
     */
    void getCommentContainer(UUID siteId, String containerId, String syndicationKey, CommentContainerCallback callback);

    /**
     * limit bounds the root reviews in a page and replyLimit the replies kept under each.
     * startingFrom is the comment after which the page begins. sort and filter shape the page as
     * they do for comments.
     */
    void getComments(UUID siteId, UUID containerId, int limit, int replyLimit, String startingFrom, VFSortType sort, String filter,
                     String syndicationKey, GetCommentsCallback callback);

    /**
     * A page of one review's direct replies, after the reply startingFrom.
     */
    void getCommentReplies(UUID siteId, UUID containerId, UUID commentId, int limit, String startingFrom, String syndicationKey,
                           GetCommentsCallback callback);

    /**
     * Fetches one review or reply by its UUID within the container.
     */
    void getComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, GetCommentCallback callback);

    /** The review the user wrote in the container; an error when there is none. */
    void getUserCommentForContainer(UUID siteId, UUID containerId, UUID userId, String syndicationKey, GetCommentCallback callback);

    /**
     * rating is a boxed Double, so callers may pass null. Text and rating travel in one request.
     */
    void createReview(UUID siteId, UUID containerId, VFArticleMetadata articleMetadata, String text, Double rating, String syndicationKey,
                      CreateReviewCallback callback);

    /**
     * Replies take no rating, only text and article metadata.
     */
    void replyComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, String syndicationKey,
                      ReplyCommentCallback callback);

    /**
     * Unlike replyComment, editing takes a rating, sent together with the new text.
     */
    void editComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, Double rating,
                     String syndicationKey, EditCommentCallback callback);

    /**
     * Deleting needs only the ids and the syndication key.
     */
    void deleteComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, DeleteCommentCallback callback);

    /**
     * Like and dislike each have a separate undo call rather than a toggle.
     */
    void likeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, LikeCommentCallback callback);

    void unlikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnlikeCommentCallback callback);

    void dislikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, DislikeCommentCallback callback);

    void undislikeComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UndislikeCommentCallback callback);

    /**
     * reason says why the review is flagged; unflagComment takes none.
     */
    void flagComment(UUID siteId, UUID containerId, UUID commentId, String reason, String syndicationKey, FlagCommentCallback callback);

    void unflagComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnflagCommentCallback callback);

    /**
     * Enabling needs only the ids, with no reason or body of its own.
     */
    void enableComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, EnableCommentCallback callback);

    /**
     * Pinning and unpinning are a pair, as are editor's pick and its removal below.
     */
    void pinComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, PinCommentCallback callback);

    void unpinComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, UnpinCommentCallback callback);

    /**
     * Marks the review as an editor's pick; removeEditorPickComment undoes it.
     */
    void editorPickComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, EditorPickCommentCallback callback);

    void removeEditorPickComment(UUID siteId, UUID containerId, UUID commentId, String syndicationKey, RemoveEditorPickCommentCallback callback);

    interface CommentContainerCallback extends VFLiveCommentsService.CommentContainerCallback { }
    interface GetCommentsCallback extends VFLiveCommentsService.GetCommentsCallback { }
    interface GetCommentCallback extends VFLiveCommentsService.GetCommentCallback { }
    /**
     * The one callback whose name differs from its parent: review creation reuses the comments
     * service's CreateCommentCallback.
     */
    interface CreateReviewCallback extends VFLiveCommentsService.CreateCommentCallback { }
    interface ReplyCommentCallback extends VFLiveCommentsService.ReplyCommentCallback { }
    interface EditCommentCallback extends VFLiveCommentsService.EditCommentCallback { }
    interface DeleteCommentCallback extends VFLiveCommentsService.DeleteCommentCallback { }
    interface LikeCommentCallback extends VFLiveCommentsService.LikeCommentCallback { }
    interface UnlikeCommentCallback extends VFLiveCommentsService.UnlikeCommentCallback { }
    interface DislikeCommentCallback extends VFLiveCommentsService.DislikeCommentCallback { }
    interface UndislikeCommentCallback extends VFLiveCommentsService.UndislikeCommentCallback { }
    interface FlagCommentCallback extends VFLiveCommentsService.FlagCommentCallback { }
    interface UnflagCommentCallback extends VFLiveCommentsService.UnflagCommentCallback { }
    interface EnableCommentCallback extends VFLiveCommentsService.EnableCommentCallback { }
    interface PinCommentCallback extends VFLiveCommentsService.PinCommentCallback { }
    interface UnpinCommentCallback extends VFLiveCommentsService.UnpinCommentCallback { }
    interface EditorPickCommentCallback extends VFLiveCommentsService.EditorPickCommentCallback { }
    interface RemoveEditorPickCommentCallback extends VFLiveCommentsService.RemoveEditorPickCommentCallback { }
}

/*
 * Wraps a remote live-comments API behind one asynchronous method per operation: container lookup
 * and creation, comment posting, editing and moderation, listing, profiles and trending content.
 * Each method asks LiveCommentsRestClient for a LiveCommentsApiService, builds one call from its
 * arguments, enqueues it and reports back only through the callback interface passed in. The site
 * UUID is always sent uppercased, while container and comment UUIDs go out in java.util.UUID's
 * lowercase form. Transport failures become a NetworkError carrying only the throwable's localized
 * message, and only createComment and replyComment look at the HTTP status. One overload of
 * getCommentContainer chains two calls: it creates a container first and then fetches it.
 */
package com.dorvolia.src.services.liveComments;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentMetadata;
import com.dorvolia.src.model.network.comments.createComment.CreateCommentRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerRequest;
import com.dorvolia.src.model.network.comments.createCommentContainer.CreateCommentContainerResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.flagComment.FlagCommentRequest;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentMetadata;
import com.dorvolia.src.model.network.comments.replyComment.ReplyCommentRequest;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.comments.updateCommentContainer.UpdateCommentContainerSettingsRequest;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.network.clients.LiveCommentsRestClient;
import com.dorvolia.src.services.network.services.LiveCommentsApiService;

import hz.ResponseBody;

import java.util.UUID;

import q00.Call;
import q00.Callback;
import q00.Response;

/**
 * Results never come back as return values, since every public operation returns void. They arrive
 * later through the callback argument, so a null callback leads to a NullPointerException inside
 * the response handler rather than at the call site.
 */
public class LiveCommentsService {

    /**
     * Created lazily by getInstance on first use and never reset or replaced afterwards. It is the
     * class's only field, so operations share no per-request state and each method depends only on
     * its arguments.
     */
    private static LiveCommentsService instance;

    /**
     * Chosen over the String overload when containerId has the static type UUID. It reads an
     * existing container through the commentContainerByUUID endpoint and creates nothing. The
     * container id goes out as UUID.toString(), for example "ab12cd34-...", while the site id is
     * uppercased, for example "AB12CD34-...".
     */
    public void getCommentContainer(final UUID siteUUID,
                                    final UUID containerId,
                                    final CommentContainerCallback callback) {
        // Each call obtains the shared client, asks it for a LiveCommentsApiService, builds the
        // request and enqueues it. enqueue returns at once, so this method ends before any
        // callback method runs.
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentContainerByUUID(siteUUID.toString().toUpperCase(), containerId.toString())
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    // onResponse handles whatever reply the server sent, and createComment shows
                    // that this includes non-success statuses. Here no status is checked, so an
                    // error status also goes to onSuccess, with whatever body() holds.
                    @Override
                    public void onResponse(Call<CommentContainerByIdResponse> call,
                                           Response<CommentContainerByIdResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        // Only the message text reaches the caller; the throwable and its stack
                        // trace are dropped. getLocalizedMessage defaults to getMessage, so a
                        // throwable built without a message yields a NetworkError with a null
                        // message.
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Counts visible comments for a container named by a plain String id rather than a UUID. It
     * uses the same commentContainerById endpoint as the creating overload of getCommentContainer.
     */
    public void getCommentCount(UUID siteUUID,
                                String containerId,
                                final CommentCountCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentContainerById(siteUUID.toString().toUpperCase(), containerId)
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(final Call<CommentContainerByIdResponse> call,
                                           final Response<CommentContainerByIdResponse> response) {
                        // A missing body counts as zero comments, so callers always get a number.
                        // For example, a null body gives onSuccess(0), and a body whose
                        // total_visible_content is 12 gives onSuccess(12). The value is narrowed
                        // with intValue before being boxed into the callback's Integer.
                        callback.onSuccess(response.body() == null ? 0 : response
                                .body().total_visible_content.intValue());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    // Creates the container, then fetches it by id whatever the creation returned
    public void getCommentContainer(final UUID siteUUID,
                                    String containerId,
                                    final CommentContainerCallback callback) {
        // The nested anonymous callbacks capture this copy. The parameter itself is not declared
        // final, and the copy gives the inner classes a final variable to read.
        final String containerIdFinal = containerId;
        // The container id travels in the request body of the create call and again as a path or
        // query argument of the follow-up fetch.
        CreateCommentContainerRequest request = new CreateCommentContainerRequest(containerId);
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .createCommentContainer(siteUUID.toString().toUpperCase(), request)
                .enqueue(new Callback<CreateCommentContainerResponse>() {
                    @Override
                    public void onResponse(final Call<CreateCommentContainerResponse> call,
                                           final Response<CreateCommentContainerResponse> response) {
                        // The fetch starts only inside the create call's onResponse, so the two
                        // round trips always run one after the other. Because the create reply is
                        // not examined, a container that already exists or a rejected creation
                        // still leads to the fetch.
                        LiveCommentsRestClient.getInstance()
                                .createService(LiveCommentsApiService.class)
                                .commentContainerById(siteUUID.toString().toUpperCase(),
                                        containerIdFinal)
                                .enqueue(new Callback<CommentContainerByIdResponse>() {
                                    @Override
                                    public void onResponse(final Call<CommentContainerByIdResponse> call,
                                                           final Response<CommentContainerByIdResponse> response) {
                                        // The caller receives only the fetched container. The
                                        // CreateCommentContainerResponse from the first call is
                                        // never passed on.
                                        callback.onSuccess(response.body());
                                    }

                                    @Override
                                    public void onFailure(Call<CommentContainerByIdResponse> call,
                                                          Throwable t) {
                                        // This error path covers a transport failure of the second
                                        // call. The outer onFailure below covers the first call.
                                        // Both produce the same kind of NetworkError, so the
                                        // caller cannot tell which step failed except by its
                                        // message.
                                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Call<CreateCommentContainerResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Counts exactly like the UUID-site overload, including returning 0 for a missing body. Only
     * the source of the site id differs.
     */
    public void getCommentCount(String containerId,
                                final CommentCountCallback callback) {
        // The site id comes from DorvoLia.siteUUID, not from a parameter, so that field must be
        // set before this is called. A null value throws NullPointerException at toUpperCase().
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentContainerById(DorvoLia.siteUUID.toUpperCase(), containerId)
                .enqueue(new Callback<CommentContainerByIdResponse>() {
                    @Override
                    public void onResponse(final Call<CommentContainerByIdResponse> call,
                                           final Response<CommentContainerByIdResponse> response) {
                        // This follows the same rule as the other counting overload: no body
                        // yields onSuccess(0), and otherwise the total_visible_content value is
                        // narrowed to an int.
                        callback.onSuccess(response.body() == null ? 0 : response
                                .body().total_visible_content.intValue());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerByIdResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * This is the lazy singleton accessor. The first call creates the instance, and every later
     * call returns that same object. All operations are instance methods, so callers normally
     * reach them as LiveCommentsService.getInstance().someCall(...).
     */
    public static LiveCommentsService getInstance() {
        if (instance == null) {
            instance = new LiveCommentsService();
        }
        return instance;
    }

    /**
     * Maps the local sort enum to the query value the comment-list endpoint expects. For example,
     * mostLiked becomes "num_likes_desc" and oldest becomes "oldest". Any constant without its own
     * case falls to default and yields "". Unlike getTrendingSortType there is no null check, and
     * a switch on a null enum throws NullPointerException, so getComments needs a non-null
     * sortType.
     */
    private String getSortType(VFSortType sortType) {
        switch (sortType) {
            case newest:
                return "newest";
            case oldest:
                return "oldest";
            case mostLiked:
                return "num_likes_desc";
            case mostReplies:
                return "num_replies_desc";
            default:
                // Every constant not listed above lands here and sends an empty sort value to the
                // server.
                return "";
        }
    }

    /**
     * Maps the trending sort enum to its query value. A null sortType and every constant except
     * comments both give "". Only comments produces "total_visible_contents".
     */
    private String getTrendingSortType(VFTrendingSortType sortType) {
        // This guard is needed because a switch on a null enum reference would throw
        // NullPointerException. It lets getTrendingContent accept a missing sort type.
        if (sortType == null) {
            return "";
        }

        switch (sortType) {
            case comments:
                return "total_visible_contents";
            default:
                return "";
        }
    }

    /**
     * Fetches the container signature for a UUID-identified container. The response body is handed
     * to onSuccess as is, with no status check.
     */
    public void containerSignature(final UUID siteUUID,
                                   final UUID containerId,
                                   final CommentContainerSignatureCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .signature(siteUUID.toString().toUpperCase(), containerId.toString())
                .enqueue(new Callback<CommentContainerSignatureResponse>() {
                    @Override
                    public void onResponse(Call<CommentContainerSignatureResponse> call,
                                           Response<CommentContainerSignatureResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentContainerSignatureResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Posts a new top-level comment. The article's title, subtitle, thumbnail URL and page URL are
     * copied into CreateCommentMetadata. articleMetadata and the objects returned by
     * getThumbnailUrl and getUrl must be non-null, because toString is called on both URLs.
     */
    public void createComment(final UUID siteUuid,
                              final UUID containerId,
                              final VFArticleMetadata articleMetadata,
                              final String plainText,
                              final CreateCommentCallback callback) {
        CreateCommentMetadata metadata = new CreateCommentMetadata(
                articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString()
        );
        // The request body pairs the plain comment text with the article metadata built above.
        // editComment sends the same shape when it replaces a comment.
        CreateCommentRequest request = new CreateCommentRequest(plainText, metadata);
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .createComment(siteUuid.toString().toUpperCase(), containerId.toString(), request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // Unlike most operations here, this checks the raw HTTP response. Only a
                        // successful status passes the body on, as a ResponseBody left unparsed
                        // for the caller to read.
                        if (response.raw().isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // A non-success status becomes an error carrying a fixed message and
                            // the HTTP code. For example, a 403 reply produces onError(new
                            // NetworkError("Failed to post comment", 403)). Transport failures in
                            // onFailure carry only a message and no code.
                            callback.onError(new NetworkError("Failed to post comment", response.raw().code));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Deletes one comment, addressed by site, container and comment id, all of which are required.
     * Like the other Void operations, it reports success whenever any response arrives.
     */
    public void deleteComment(final UUID siteUuid,
                              final UUID containerId,
                              final UUID commentId,
                              final DeleteCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .deleteComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        // A Void reference can only be null, so every Void callback's onSuccess
                        // receives null. Because the status is not checked, onSuccess means only
                        // that the server answered, not that the change was applied.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Disables one comment. enableComment is its counterpart, taking the same three ids and using
     * the same callback pattern.
     */
    public void disableComment(final UUID siteUuid,
                               final UUID containerId,
                               final UUID commentId,
                               final DisableCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .disableComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Records a dislike on a comment, and undislikeComment reverses it. The server keeps track of
     * who disliked what; this client sends only the three ids.
     */
    public void dislikeComment(final UUID siteUuid,
                               final UUID containerId,
                               final UUID commentId,
                               final DislikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .dislikeComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Replaces a comment's content. It builds the same CreateCommentMetadata and
     * CreateCommentRequest as createComment, so the same non-null requirements apply to
     * articleMetadata and its two URLs. Unlike createComment it expects no body, and it does not
     * turn error statuses into onError.
     */
    public void editComment(final UUID siteUuid,
                            final UUID containerId,
                            final UUID commentId,
                            final VFArticleMetadata articleMetadata,
                            final String plainText,
                            final EditCommentCallback callback) {
        CreateCommentMetadata metadata = new CreateCommentMetadata(
                articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString()
        );
        CreateCommentRequest request = new CreateCommentRequest(plainText, metadata);
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .editComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString(),
                        request)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Marks a comment as an editor's pick, and removeEditorPickComment clears the mark. Both send
     * only the ids and report completion through a Void callback.
     */
    public void editorPickComment(final UUID siteUuid,
                                  final UUID containerId,
                                  final UUID commentId,
                                  final EditorPickCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .editorPickComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Re-enables a comment, reversing disableComment. The argument order is site, container, then
     * comment, the same as every other per-comment operation here.
     */
    public void enableComment(final UUID siteUuid,
                              final UUID containerId,
                              final UUID commentId,
                              final EnableCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .enableComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Flags a comment with a caller-supplied flag string. The string is wrapped in a
     * FlagCommentRequest body unchanged, with no check on its value. unflagComment removes a flag
     * and takes no flag argument.
     */
    public void flagComment(final UUID siteUuid,
                            final UUID containerId,
                            final UUID commentId,
                            final String flag,
                            final FlagCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .flagComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString(),
                        new FlagCommentRequest(flag))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Fetches a single comment. The parsed CommentResponse body, or null if none was parsed, goes
     * straight to onSuccess.
     */
    public void getComment(final UUID siteUuid,
                           final UUID containerId,
                           final UUID commentId,
                           final GetCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .fetchComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<CommentResponse>() {
                    @Override
                    public void onResponse(final Call<CommentResponse> call,
                                           final Response<CommentResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Lists replies to one parent comment, page by page. The cursor is passed through unchanged,
     * and the int limit is sent as text, so 20 becomes "20". The service call takes the cursor
     * before the limit, which is the reverse of this method's parameter order.
     */
    public void getCommentReplies(final UUID siteUuid,
                                  final UUID containerId,
                                  final UUID parentCommentId,
                                  final int limit,
                                  final String cursor,
                                  final GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentReplies(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        parentCommentId.toString(),
                        cursor,
                        String.valueOf(limit))
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(final Call<CommentsListResponse> call,
                                           final Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });

    }

    /**
     * Lists a container's comments. offset and limit are converted to strings, so offset 0 with
     * limit 25 sends "0" and "25". The sort enum is mapped through getSortType, so newest sends
     * "newest". excludeCommentIntents is forwarded untouched. Both a cursor and an offset are
     * sent, and which one the server honours is decided there.
     */
    public void getComments(final UUID siteUuid,
                            final UUID containerId,
                            final int offset,
                            final int limit,
                            final String cursor,
                            final VFSortType sortType,
                            final String excludeCommentIntents,
                            final GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentList(siteUuid.toString().toUpperCase().toUpperCase(),
                        containerId.toString(),
                        cursor,
                        String.valueOf(offset),
                        String.valueOf(limit),
                        getSortType(sortType),
                        excludeCommentIntents)
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(final Call<CommentsListResponse> call,
                                           final Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Looks up a commenter profile by alias within a site. The alias string is sent as given, with
     * no trimming or case change.
     */
    public void getCommentsProfile(final UUID siteUuid,
                                   final String alias,
                                   final CommentsProfileCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .commentsProfile(siteUuid.toString().toUpperCase(),
                        alias)
                .enqueue(new Callback<CommentsProfileResponse>() {
                    @Override
                    public void onResponse(final Call<CommentsProfileResponse> call,
                                           final Response<CommentsProfileResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsProfileResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Lists a container's comments for moderation, paging by cursor and limit. It has no offset or
     * sort, unlike getComments, and it reports through the same GetCommentsCallback.
     */
    public void getModerationComments(final UUID siteUuid,
                                      final UUID containerId,
                                      final int limit,
                                      final String cursor,
                                      final GetCommentsCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .moderationList(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        cursor,
                        String.valueOf(limit))
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(final Call<CommentsListResponse> call,
                                           final Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Requests trending content for a site over a window of days. daysAgo 7 is sent as "7", and
     * limit is sent the same way. userId is boxed so it can be omitted: a null userId is passed as
     * null rather than as the text "null", and 42 becomes "42". The sort type may be null, in
     * which case an empty sort value is sent.
     */
    public void getTrendingContent(final UUID siteUuid,
                                   final int daysAgo,
                                   final Integer userId,
                                   final int limit,
                                   final VFTrendingSortType gmtSortType,
                                   final TrendingContentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .trendingList(siteUuid.toString().toUpperCase(),
                        userId != null ? String.valueOf(userId) : null,
                        String.valueOf(daysAgo),
                        String.valueOf(limit),
                        getTrendingSortType(gmtSortType))
                .enqueue(new Callback<TrendingResponse>() {
                    @Override
                    public void onResponse(final Call<TrendingResponse> call,
                                           final Response<TrendingResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<TrendingResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Lists comments through the userComments endpoint for one container, limited by count only.
     * There is no cursor, so only a first page can be requested.
     */
    public void getUserComments(final UUID siteUuid,
                                final UUID containerId,
                                final int limit,
                                final GetUserCommentsCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .userComments(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        String.valueOf(limit))
                .enqueue(new Callback<CommentsListResponse>() {
                    @Override
                    public void onResponse(final Call<CommentsListResponse> call,
                                           final Response<CommentsListResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommentsListResponse> call,
                                          Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Likes a comment, and unlikeComment reverses it. Both report through Void callbacks that
     * learn only that a response came back.
     */
    public void likeComment(final UUID siteUuid,
                            final UUID containerId,
                            final UUID commentId,
                            final LikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .likeComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Pins a comment within its container, and unpinComment reverses it. Pinning state lives on
     * the server, and this method keeps no local record.
     */
    public void pinComment(final UUID siteUuid,
                           final UUID containerId,
                           final UUID commentId,
                           final PinCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .pinComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Clears the editor's pick mark set by editorPickComment, using the same three ids.
     */
    public void removeEditorPickComment(final UUID siteUuid,
                                        final UUID containerId,
                                        final UUID commentId,
                                        final RemoveEditorPickCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .removeEditorPickComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Posts a reply under parentId. The container and parent ids appear twice: in the request path
     * and inside ReplyCommentRequest. The metadata is built exactly as in createComment, so
     * articleMetadata and its two URLs must be non-null.
     */
    public void replyComment(final UUID siteUuid,
                             final UUID containerId,
                             final UUID parentId,
                             final VFArticleMetadata articleMetadata,
                             final String plainText,
                             final ReplyCommentCallback callback) {
        ReplyCommentMetadata metadata = new ReplyCommentMetadata(
                articleMetadata.getTitle(),
                articleMetadata.getSubtitle(),
                articleMetadata.getThumbnailUrl().toString(),
                articleMetadata.getUrl().toString()
        );
        ReplyCommentRequest request = new ReplyCommentRequest(plainText, metadata,
                containerId.toString(), parentId.toString());
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .replyComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        parentId.toString(),
                        request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // Like createComment, this checks the raw status. A successful reply
                        // passes the unparsed ResponseBody on, and any other status becomes a
                        // NetworkError with its own message and the HTTP code, for example 500.
                        if (response.raw().isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(new NetworkError("Failed to post comment reply",
                                    response.raw().code));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Marks a comment as spam, and unspamComment reverses it. Both use the plain Void pattern with
     * no status check.
     */
    public void spamComment(final UUID siteUuid,
                            final UUID containerId,
                            final UUID commentId,
                            final SpamCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .spamComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Removes a dislike previously recorded with dislikeComment.
     */
    public void undislikeComment(final UUID siteUuid,
                                 final UUID containerId,
                                 final UUID commentId,
                                 final UndislikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .undislikeComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Removes a flag. Unlike flagComment it sends no request body, so no particular flag value is
     * named.
     */
    public void unflagComment(final UUID siteUuid,
                              final UUID containerId,
                              final UUID commentId,
                              final UnflagCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .unflagComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Removes a like previously recorded with likeComment.
     */
    public void unlikeComment(final UUID siteUuid,
                              final UUID containerId,
                              final UUID commentId,
                              final UnlikeCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .unlikeComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Unpins a comment previously pinned with pinComment.
     */
    public void unpinComment(final UUID siteUuid,
                             final UUID containerId,
                             final UUID commentId,
                             final UnpinCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .unpinComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Clears the spam mark set by spamComment.
     */
    public void unspamComment(final UUID siteUuid,
                              final UUID containerId,
                              final UUID commentId,
                              final UnspamCommentCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .unspamComment(siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        commentId.toString())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Sends a container's settings as one request, with enabled, timeout and moderated together.
     * timeout is a boxed Long and may be null; it is handed to
     * UpdateCommentContainerSettingsRequest unchanged. The two booleans are primitives and are
     * always sent as true or false.
     */
    public void updateCommentContainerSettings(final UUID siteUuid,
                                               final UUID containerId,
                                               final boolean enabled,
                                               final Long timeout,
                                               final boolean moderated,
                                               final UpdateCommentContainerSettingsCallback callback) {
        LiveCommentsRestClient.getInstance()
                .createService(LiveCommentsApiService.class)
                .updateCommentContainerSettings(
                        siteUuid.toString().toUpperCase(),
                        containerId.toString(),
                        new UpdateCommentContainerSettingsRequest(enabled, timeout, moderated))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call,
                                           final Response<Void> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Each callback interface below pairs onSuccess with onError(NetworkError), and only one of
     * the two is invoked per enqueued call. Transport failures always go to onError. HTTP error
     * statuses reach onError only for createComment and replyComment.
     */
    public interface CommentContainerSignatureCallback {
        void onSuccess(CommentContainerSignatureResponse commentContainerSignatureResponse);

        void onError(NetworkError error);
    }

    /**
     * onSuccess receives a non-null Integer, because both counting methods substitute 0 when the
     * response has no body.
     */
    public interface CommentCountCallback {
        void onSuccess(Integer commentCount);

        void onError(NetworkError error);
    }

    /**
     * Shared by both getCommentContainer overloads. The argument may be null when the server
     * returned no parsable body.
     */
    public interface CommentContainerCallback {
        void onSuccess(CommentContainerByIdResponse commentContainerByIdResponse);

        void onError(NetworkError error);
    }

    /**
     * Void-typed callbacks like this one always receive null in onSuccess. The call is the signal,
     * not the value.
     */
    public interface DeleteCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface DisableCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface EnableCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface FlagCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface GetCommentCallback {
        void onSuccess(CommentResponse commentResponse);

        void onError(NetworkError error);
    }

    /**
     * Used by getComments, getCommentReplies and getModerationComments alike, so one
     * implementation can serve all three lists.
     */
    public interface GetCommentsCallback {
        void onSuccess(CommentsListResponse commentsListResponse);

        void onError(NetworkError error);
    }

    public interface CommentsProfileCallback {
        void onSuccess(CommentsProfileResponse commentsProfileResponse);

        void onError(NetworkError error);
    }

    /**
     * Same payload type as GetCommentsCallback, but a separate interface used only by
     * getUserComments.
     */
    public interface GetUserCommentsCallback {
        void onSuccess(CommentsListResponse commentsListResponse);

        void onError(NetworkError error);
    }

    public interface LikeCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface PinCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface SpamCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UndislikeCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UnflagCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UnlikeCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UnpinCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UnspamCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface EditorPickCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface EditCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface DislikeCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface RemoveEditorPickCommentCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    /**
     * Receives the raw ResponseBody, called only for a successful HTTP status. Reading and parsing
     * the body is left to the implementer.
     */
    public interface CreateCommentCallback {
        void onSuccess(ResponseBody createCommentResponse);

        void onError(NetworkError error);
    }

    /**
     * Mirrors CreateCommentCallback for replies, and is likewise called only for a successful
     * status.
     */
    public interface ReplyCommentCallback {
        void onSuccess(ResponseBody replyCommentResponse);

        void onError(NetworkError error);
    }

    /**
     * Receives null on success, like the other Void callbacks, after the settings request gets any
     * response.
     */
    public interface UpdateCommentContainerSettingsCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    /**
     * Receives the parsed TrendingResponse from getTrendingContent, or null when the reply had no
     * parsable body.
     */
    public interface TrendingContentCallback {
        void onSuccess(TrendingResponse trendingResponse);

        void onError(NetworkError error);
    }

}

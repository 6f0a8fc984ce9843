/*
 * Maps each live comments call onto one LiveCommentsApiService request and routes its outcome
 * through enqueue. A successful body goes to the success lambda, and any other answer or transport
 * failure goes to the error lambda as a NetworkError. initialize must run first, because it
 * creates the service from the shared LiveCommentsRestClient and every request method dereferences
 * api. Site ids become path strings through site(), tokens become "Bearer …" strings through
 * bearer(), and comment bodies are built as maps by comment(). Moderation and reaction calls share
 * two endpoints, commentAction and undoCommentAction, told apart only by an action name. The
 * public static enqueue and networkError are also used by the live chat and live questions code.
 */
package com.dorvolia.src.services.liveComments;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.network.NetworkErrorUtils;
import com.dorvolia.src.services.network.clients.LiveCommentsRestClient;
import com.dorvolia.src.services.network.services.LiveCommentsApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live comments service over the live comments API: each call is one request whose answer (or
 * error, with the server's message and status) goes to the call's callback on the main thread.
 */
public class VFLiveCommentsServiceImplementation implements VFLiveCommentsService {
    private static VFLiveCommentsServiceImplementation instance;
    private LiveCommentsApiService api;

    /**
     * Single-method sink used by enqueue, so that a callback interface's onSuccess or onError can
     * be passed as a method reference such as callback::onSuccess.
     */
    public interface Result<T> {
        void accept(T value);
    }

    public static VFLiveCommentsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new VFLiveCommentsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        api = LiveCommentsRestClient.getInstance().createService(LiveCommentsApiService.class);
    }

    /**
     * Path form of a site id: its canonical string, lowercased. A null id throws
     * NullPointerException before any request.
     */
    private static String site(UUID siteId) {
        return siteId.toString().toLowerCase();
    }

    /**
     * Turns a token into a header value, e.g. "abc" becomes "Bearer abc". A null token stays null
     * instead of becoming "Bearer null".
     */
    private static String bearer(String authToken) {
        return authToken == null ? null : "Bearer " + authToken;
    }

    /**
     * Queues the call on Retrofit's own threads and returns at once. Exactly one of the two
     * lambdas runs later, on the callback executor of the client that built the call.
     */
    public static <T> void enqueue(Call<T> call, Result<T> success, Result<NetworkError> error) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. Retrofit gives a null body for 204 and 205, and
                // success receives that null as it is.
                if (response.isSuccessful()) {
                    success.accept(response.body());
                } else {
                    // Any non-2xx answer is decoded by networkError, which keeps its status code
                    // and raw error body.
                    error.accept(networkError(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A transport failure (no connection, timeout, a body that cannot be converted)
                // has no HTTP status, so only the throwable's message is kept, and that message
                // may be null.
                error.accept(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /** The error of an answer that is no success: the JSON error's message (else the status line's), its status and body. */
    public static NetworkError networkError(Response<?> response) {
        // The raw error text is read once here and reused both for parsing and for responseBody.
        String body = NetworkErrorUtils.errorResponseBody(response);
        String message = response.message();
        try {
            // Example: a 403 with body {"error":"Not allowed"} gives the message "Not allowed". A
            // body with no error key, or an HTML page, leaves the status line's text, e.g.
            // "Forbidden".
            message = new org.json.JSONObject(body).optString("error", message);
        } catch (org.json.JSONException | NullPointerException notJson) {
            // no JSON error: the status line's message stays
        }
        NetworkError networkError = new NetworkError(message, response.code());
        // The error handed to callbacks carries the full raw text, not just the extracted message.
        networkError.responseBody = body;
        return networkError;
    }

    /** The comment's body: its text, the comment it replies to and the article it is written on. */
    public static Map<String, Object> comment(String text, UUID parentId, VFArticleMetadata articleMetadata) {
        // Builds the request map: content is always present, parent_uuid only for a reply, and a
        // nested metadata map only when article data is given.
        Map<String, Object> body = new HashMap<>();
        body.put("content", text);
        if (parentId != null) {
            body.put("parent_uuid", parentId.toString());
        }
        if (articleMetadata != null) {
            Map<String, Object> metadata = new HashMap<>();
            metadata.put("origin_title", articleMetadata.getTitle());
            metadata.put("origin_summary", articleMetadata.getSubtitle());
            // URL objects are turned into strings here. A missing URL becomes a null entry rather
            // than an exception.
            metadata.put("origin_url", articleMetadata.getUrl() == null ? null : articleMetadata.getUrl().toString());
            metadata.put("origin_image_url", articleMetadata.getThumbnailUrl() == null ? null : articleMetadata.getThumbnailUrl().toString());
            body.put("metadata", metadata);
        }
        return body;
    }

    @Override
    public void getTrendingContent(UUID siteId, int timeRangeHours, Integer limit, int page, VFTrendingSortType sortBy, TrendingContentCallback callback) {
        // A null sortBy is sent as null, otherwise as its toString form. limit may be null and
        // passes through unchanged.
        enqueue(api.trending(site(siteId), timeRangeHours, limit, page, sortBy == null ? null : sortBy.toString()), callback::onSuccess, callback::onError);
    }

    @Override
    public void getCommentContainer(UUID siteId, String url, String title, CommentContainerCallback callback) {
        // Looks the container up by url and title rather than by a container UUID.
        enqueue(api.containerById(site(siteId), url, title), callback::onSuccess, callback::onError);
    }

    @Override
    public void getCommentContainer(UUID siteId, UUID containerId, CommentContainerCallback callback) {
        enqueue(api.container(site(siteId), containerId.toString()), callback::onSuccess, callback::onError);
    }

    @Override
    public void updateCommentContainerSettings(UUID siteId, UUID containerId, boolean closed, Long closesAt, boolean disabled, UpdateCommentContainerSettingsCallback callback) {
        // Both flags are always put into the map. closesAt is put as given, null included.
        Map<String, Object> settings = new HashMap<>();
        settings.put("is_closed", closed);
        settings.put("closes_at", closesAt);
        settings.put("is_disabled", disabled);
        enqueue(api.updateContainerSettings(site(siteId), containerId.toString(), settings), callback::onSuccess, callback::onError);
    }

    @Override
    public void containerSignature(UUID containerId, UUID siteId, CommentContainerSignatureCallback callback) {
        // The parameter order is containerId then siteId, but the request takes the site first.
        enqueue(api.containerSignature(site(siteId), containerId.toString()), callback::onSuccess, callback::onError);
    }

    /** The count of the container the host knows by this id, on the initialized site. */
    @Override
    public void getCommentCount(String containerId, CommentCountCallback callback) {
        // The site segment is DorvoLia.siteUUID unchanged, not run through site(). The id fills
        // the argument that the other overload fills with a url, and the title argument is null.
        enqueue(api.count(DorvoLia.siteUUID, containerId, null), callback::onSuccess, callback::onError);
    }

    @Override
    public void getCommentCount(UUID siteId, String url, String title, CommentCountCallback callback) {
        enqueue(api.count(site(siteId), url, title), callback::onSuccess, callback::onError);
    }

    @Override
    public void getBulkCommentCount(UUID siteId, List<String> urls, BulkCommentCountCallback callback) {
        // All urls go in one request, and the list is passed as given.
        enqueue(api.bulkCount(site(siteId), urls), callback::onSuccess, callback::onError);
    }

    /** The pages call it with: page size, replies a comment, the last comment shown, sort, filter, syndication key. */
    @Override
    public void getComments(UUID siteId, UUID containerId, int page, int nest, String parentId, VFSortType sortBy, String query, String userId, GetCommentsCallback callback) {
        // A null sortBy is sent as null, otherwise its toString form. parentId and query pass
        // through unchanged.
        enqueue(api.comments(site(siteId), containerId.toString(), page, nest, parentId, sortBy == null ? null : sortBy.toString(), query),
                callback::onSuccess, callback::onError);
    }

    /** The pages call it with: page size, the last reply shown, syndication key. */
    @Override
    public void getCommentReplies(UUID siteId, UUID containerId, UUID commentId, int page, String sortBy, String filter, GetCommentsCallback callback) {
        // Here sortBy is already a string and passes through unchanged. A null commentId throws
        // before any request.
        enqueue(api.replies(site(siteId), containerId.toString(), commentId.toString(), page, sortBy), callback::onSuccess, callback::onError);
    }

    @Override
    public void getComment(UUID siteId, UUID containerId, UUID commentId, String fieldMask, GetCommentCallback callback) {
        // fieldMask passes through to the API unchanged.
        enqueue(api.comment(site(siteId), containerId.toString(), commentId.toString(), fieldMask), callback::onSuccess, callback::onError);
    }

    @Override
    public void createComment(UUID siteId, UUID containerId, VFArticleMetadata articleMetadata, String text, String authToken, CreateCommentCallback callback) {
        // Creates a top-level comment: comment() gets a null parent, so no parent_uuid is sent.
        enqueue(api.createComment(site(siteId), containerId.toString(), bearer(authToken), comment(text, null, articleMetadata)), callback::onSuccess, callback::onError);
    }

    @Override
    public void replyComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, String authToken, ReplyCommentCallback callback) {
        // Uses the same endpoint as createComment. The only difference is the parent_uuid taken
        // from commentId, which makes the comment a reply.
        enqueue(api.createComment(site(siteId), containerId.toString(), bearer(authToken), comment(text, commentId, articleMetadata)), callback::onSuccess, callback::onError);
    }

    @Override
    public void deleteComment(UUID siteId, UUID containerId, UUID commentId, String authToken, DeleteCommentCallback callback) {
        enqueue(api.deleteComment(site(siteId), containerId.toString(), commentId.toString(), bearer(authToken)), callback::onSuccess, callback::onError);
    }

    @Override
    public void editComment(UUID siteId, UUID containerId, UUID commentId, VFArticleMetadata articleMetadata, String text, String authToken, EditCommentCallback callback) {
        // An edit builds its body with comment() and a null parent, so parent_uuid is never sent
        // on an edit.
        enqueue(api.editComment(site(siteId), containerId.toString(), commentId.toString(), bearer(authToken), comment(text, null, articleMetadata)),
                callback::onSuccess, callback::onError);
    }

    @Override
    public void pinComment(UUID siteId, UUID containerId, UUID commentId, String authToken, PinCommentCallback callback) {
        // An action is applied by name through commentAction with an empty map body, and removed
        // through undoCommentAction with no body. pin, top, pick, spam, like, dislike and flag
        // each follow this pairing.
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "pin", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void unpinComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnpinCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "pin", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    @Override
    public void makeTopComment(UUID siteId, UUID containerId, UUID commentId, String authToken, TopCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "top", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void removeTopComment(UUID siteId, UUID containerId, UUID commentId, String authToken, RemoveTopCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "top", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    @Override
    public void editorPickComment(UUID siteId, UUID containerId, UUID commentId, String authToken, EditorPickCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "pick", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void removeEditorPickComment(UUID siteId, UUID containerId, UUID commentId, String authToken, RemoveEditorPickCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "pick", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    /**
     * enable and disable are two separate forward actions, not an action and its undo; each goes
     * through commentAction.
     */
    @Override
    public void enableComment(UUID siteId, UUID containerId, UUID commentId, String authToken, EnableCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "enable", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void disableComment(UUID siteId, UUID containerId, UUID commentId, String authToken, DisableCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "disable", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void spamComment(UUID siteId, UUID containerId, UUID commentId, String authToken, SpamCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "spam", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void unspamComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnspamCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "spam", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    @Override
    public void likeComment(UUID siteId, UUID containerId, UUID commentId, String authToken, LikeCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "like", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void unlikeComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnlikeCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "like", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    @Override
    public void dislikeComment(UUID siteId, UUID containerId, UUID commentId, String authToken, DislikeCommentCallback callback) {
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "dislike", bearer(authToken), new HashMap<>()), callback::onSuccess, callback::onError);
    }
    @Override
    public void undislikeComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UndislikeCommentCallback callback) {
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "dislike", bearer(authToken)), callback::onSuccess, callback::onError);
    }
    @Override
    public void unflagComment(UUID siteId, UUID containerId, UUID commentId, String authToken, UnflagCommentCallback callback) {
        // Removes the flag action that flagComment applies with a reason.
        enqueue(api.undoCommentAction(site(siteId), containerId.toString(), commentId.toString(), "flag", bearer(authToken)), callback::onSuccess, callback::onError);
    }

    /** The pages call it with the reason (a reporting reason's id, or null) before the syndication key. */
    @Override
    public void flagComment(UUID siteId, UUID containerId, UUID commentId, String reason, String syndicationKey, FlagCommentCallback callback) {
        Map<String, Object> details = new HashMap<>();
        details.put("reason", reason);
        // Of all the actions, only flag sends a non-empty body: the reason under "reason", which
        // may be null. The syndication key, rather than an auth token, fills the bearer slot.
        enqueue(api.commentAction(site(siteId), containerId.toString(), commentId.toString(), "flag", bearer(syndicationKey), details), callback::onSuccess, callback::onError);
    }

    @Override
    public void getUserComments(UUID siteId, UUID userId, int page, GetUserCommentsCallback callback) {
        enqueue(api.userComments(site(siteId), userId.toString(), page), callback::onSuccess, callback::onError);
    }

    /** The profile page calls it with the site's UUID, then the user's. */
    @Override
    public void getCommentsProfile(UUID profileId, String siteDomain, CommentsProfileCallback callback) {
        // profileId fills the site path segment through site(), and siteDomain goes in as the
        // second argument.
        enqueue(api.commentsProfile(site(profileId), siteDomain), callback::onSuccess, callback::onError);
    }
}

package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainer.CommentContainerCountStatusResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.containerSignature.CommentContainerSignatureResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The live comments API, per site (its UUID): comment containers (an article's conversation), their
 * comments and counts, what a user does to a comment, and the moderators' actions.
 */
public interface LiveCommentsApiService {
    @GET("{site}/trending")
    Call<TrendingResponse> trending(@Path("site") String site, @Query("hours") int hours, @Query("limit") Integer limit,
                                    @Query("page") int page, @Query("sort") String sort);

    /** The container the host knows by its own id (or URL), made on first use with the title. */
    @GET("{site}/contentcontainer/id")
    Call<CommentContainerByIdResponse> containerById(@Path("site") String site, @Query("container_id") String containerId, @Query("title") String title);

    @GET("{site}/contentcontainer/{container}")
    Call<CommentContainerByIdResponse> container(@Path("site") String site, @Path("container") String containerUUID);

    @PATCH("{site}/contentcontainer/{container}/settings")
    Call<Void> updateContainerSettings(@Path("site") String site, @Path("container") String containerUUID, @Body Map<String, Object> settings);

    @GET("{site}/contentcontainer/{container}/signature")
    Call<CommentContainerSignatureResponse> containerSignature(@Path("site") String site, @Path("container") String containerUUID);

    @GET("{site}/contentcontainer/count")
    Call<Integer> count(@Path("site") String site, @Query("container_id") String containerId, @Query("title") String title);

    @POST("{site}/contentcontainer/counts")
    Call<List<CommentContainerCountStatusResponse>> bulkCount(@Path("site") String site, @Body List<String> containerIds);

    /** A page of root comments (with up to reply_limit replies each) after the comment starting_from, sorted and filtered. */
    @GET("{site}/{container}/comments")
    Call<CommentsListResponse> comments(@Path("site") String site, @Path("container") String containerUUID, @Query("limit") int limit,
                                        @Query("reply_limit") int replyLimit, @Query("starting_from") String startingFrom, @Query("sort") String sort,
                                        @Query("filter") String filter);

    /** A page of a comment's direct replies, oldest first, after the reply starting_from. */
    @GET("{site}/{container}/comments/{comment}/replies")
    Call<CommentsListResponse> replies(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                                       @Query("limit") int limit, @Query("starting_from") String startingFrom);

    /** The comment (review) the user wrote in the container. */
    @GET("{site}/{container}/users/{user}/comment")
    Call<CommentResponse> userComment(@Path("site") String site, @Path("container") String containerUUID, @Path("user") String userUUID);

    @GET("{site}/{container}/comments/{comment}")
    Call<CommentResponse> comment(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                                  @Query("field_mask") String fieldMask);

    /** A new comment, or (with parent_uuid) a reply: {"content", "parent_uuid", "metadata"}. */
    @POST("{site}/{container}/comments")
    Call<ResponseBody> createComment(@Path("site") String site, @Path("container") String containerUUID, @Header("Authorization") String authorization,
                                     @Body Map<String, Object> comment);

    @PATCH("{site}/{container}/comments/{comment}")
    Call<Void> editComment(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                           @Header("Authorization") String authorization, @Body Map<String, Object> comment);

    @DELETE("{site}/{container}/comments/{comment}")
    Call<Void> deleteComment(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                             @Header("Authorization") String authorization);

    /** One action on a comment (like, dislike, flag, pin, pick, top, enable, disable, spam) or its undoing. */
    @PUT("{site}/{container}/comments/{comment}/{action}")
    Call<Void> commentAction(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                             @Path("action") String action, @Header("Authorization") String authorization, @Body Map<String, Object> details);

    @DELETE("{site}/{container}/comments/{comment}/{action}")
    Call<Void> undoCommentAction(@Path("site") String site, @Path("container") String containerUUID, @Path("comment") String commentUUID,
                                 @Path("action") String action, @Header("Authorization") String authorization);

    @GET("{site}/users/{user}/comments")
    Call<CommentsListResponse> userComments(@Path("site") String site, @Path("user") String userUUID, @Query("page") int page);

    @GET("{site}/users/{user}/profile")
    Call<CommentsProfileResponse> commentsProfile(@Path("site") String siteDomain, @Path("user") String userUUID);
}

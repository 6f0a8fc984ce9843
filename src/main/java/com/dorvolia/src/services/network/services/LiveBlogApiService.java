/*
 * Declares the live blog endpoints as annotated methods whose proxies LiveBlogService builds
 * through createService and then runs. Each placeholder in braces in a path template pairs with
 * the s_2 parameter that carries the same name, so renaming either side breaks that pairing. t_2
 * parameters use names such as container_id, limit, starting_from and uuids, none of which appears
 * in a path. Every id and count is typed String, so callers turn UUIDs and ints into text before
 * calling.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.liveblog.StoryResponse;
import com.dorvolia.src.model.network.liveblog.createStory.CreateStoryRequest;
import com.dorvolia.src.model.network.liveblog.createStoryContainer.CreateStoryContainerRequest;
import com.dorvolia.src.model.network.liveblog.createStoryContainer.CreateStoryContainerResponse;
import com.dorvolia.src.model.network.liveblog.fetchStories.StoryListResponse;
import com.dorvolia.src.model.network.liveblog.replyStory.ReplyStoryRequest;
import com.dorvolia.src.model.network.liveblog.storyContainer.StoryContainerResponse;
import com.dorvolia.src.model.network.liveblog.updateStoryContainerSettings.UpdateStoryContainerSettingsRequest;

import q00.h_2;

import t00.a_2;
import t00.b_2;
import t00.f_2;
import t00.o_2;
import t00.p_2;
import t00.s_2;
import t00.t_2;

public interface LiveBlogApiService {


    /**
     * The path holds only the site id; the container is named through container_id instead, and
     * limit arrives already as text, e.g. "10".
     */
    @f_2("{siteId}")
    h_2<StoryContainerResponse> storyContainer(@s_2("siteId") String siteId,
                                                     @t_2("container_id") String containerId,
                                                     @t_2("limit") String limit);

    /**
     * This path has no comments or posts segment: site S, container C and content X give S/C/X.
     */
    @b_2("{siteId}/{containerId}/{contentId}")
    h_2<Void> deleteStory(@s_2("siteId") String siteId,
                          @s_2("containerId") String containerId,
                          @s_2("contentId") String contentId);

    /**
     * likeStory and unlikeStory share this template and differ only in their annotation;
     * dislikeStory and undislikeStory pair up the same way.
     */
    @o_2("{siteId}/{containerId}/comments/{contentId}/like")
    h_2<Void> likeStory(@s_2("siteId") String siteId,
                        @s_2("containerId") String containerId,
                        @s_2("contentId") String contentId);

    @o_2("{siteId}/{containerId}/comments/{contentId}/dislike")
    h_2<Void> dislikeStory(@s_2("siteId") String siteId,
                           @s_2("containerId") String containerId,
                           @s_2("contentId") String contentId);

    @b_2("{siteId}/{containerId}/comments/{contentId}/dislike")
    h_2<Void> undislikeStory(
            @s_2("siteId") String siteId,
            @s_2("containerId") String containerId,
            @s_2("contentId") String contentId
    );

    @b_2("{siteId}/{containerId}/comments/{contentId}/like")
    h_2<Void> unlikeStory(
            @s_2("siteId") String siteId,
            @s_2("containerId") String containerId,
            @s_2("contentId") String contentId
    );

    /**
     * newStory uses this same template with a different annotation and a request body.
     */
    @f_2("{siteId}/{containerId}/posts")
    h_2<StoryListResponse> storyList(@s_2("siteId") String siteId,
                                     @s_2("containerId") String containerId,
                                     @t_2("limit") String limit,
                                     @t_2("starting_from") String startingFrom);

    /**
     * single is a literal segment, so S/C/posts/single/X addresses one story.
     */
    @f_2("{siteId}/{containerId}/posts/single/{contentId}")
    h_2<StoryResponse> singleStory(@s_2("siteId") String siteId,
                                         @s_2("containerId") String containerId,
                                         @s_2("contentId") String contentId);

    /**
     * uuids is a single String, so any list of ids must be packed into it before the call.
     */
    @f_2("{siteId}/{containerId}/posts/selection")
    h_2<StoryListResponse> storySelection(@s_2("siteId") String siteId,
                                                @s_2("containerId") String containerId,
                                                @t_2("uuids") String uuids);

    /**
     * Same S/C template as deleteStory but without the content id, and with a settings body.
     */
    @p_2("{siteId}/{containerId}")
    h_2<Void> updateStoryContainerSettings(@s_2("siteId") String siteId,
                                           @s_2("containerId") String containerId,
                                           @a_2 UpdateStoryContainerSettingsRequest postBody);

    /**
     * LiveBlogService passes the parent post id as contentId here, so replies go to S/C/posts/P.
     */
    @o_2("{siteId}/{containerId}/posts/{contentId}")
    h_2<Void> replyStory(@s_2("siteId") String siteId,
                         @s_2("containerId") String containerId,
                         @s_2("contentId") String contentId,
                         @a_2 ReplyStoryRequest postBody);

    @o_2("{siteId}/{containerId}/posts")
    h_2<Void> newStory(@s_2("siteId") String siteId,
                       @s_2("containerId") String containerId,
                       @a_2 CreateStoryRequest postBody);

    /**
     * Shares the bare site path with storyContainer, but sends a request body and no t_2 values.
     */
    @o_2("{siteId}")
    h_2<CreateStoryContainerResponse> createStoryContainer(@s_2("siteId") String siteId,
                                                           @a_2 CreateStoryContainerRequest postBody);
}

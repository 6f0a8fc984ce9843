/*
 * Turns live blog actions into calls on LiveBlogApiService and routes each outcome to a callback
 * made for that action. Each public method gets a service proxy from a REST client singleton,
 * turns its ids and counts into strings, builds the call, and hands an anonymous handler to
 * call.u. The outcome reaches the caller only through that handler's onResponse or onFailure.
 * Calls typed Void branch on response.a.c(), while calls that expect a story, list or container
 * branch on whether response.b is null. Rejections become a NetworkError built from
 * response.toString(), and failures become one built from the throwable's localized message.
 */
package com.dorvolia.src.services.liveBlog;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.liveblog.StoryResponse;
import com.dorvolia.src.model.network.liveblog.createStory.CreateStoryMetadata;
import com.dorvolia.src.model.network.liveblog.createStory.CreateStoryRequest;
import com.dorvolia.src.model.network.liveblog.fetchStories.StoryListResponse;
import com.dorvolia.src.model.network.liveblog.replyStory.ReplyStoryMetadata;
import com.dorvolia.src.model.network.liveblog.replyStory.ReplyStoryRequest;
import com.dorvolia.src.model.network.liveblog.storyContainer.StoryContainerResponse;
import com.dorvolia.src.model.network.liveblog.updateStoryContainerSettings.UpdateStoryContainerSettingsRequest;
import com.dorvolia.src.services.network.clients.LiveBlogRestClient;
import com.dorvolia.src.services.network.clients.LiveChatRestClient;
import com.dorvolia.src.services.network.services.LiveBlogApiService;

import java.util.UUID;

import q00.h_2;
import q00.k_2;
import q00.u0_2;

/**
 * Entry point for the live blog calls. Each method returns void and reports its outcome only
 * through its own callback. Every path starts with DorvoLia.siteUUID in upper case, so that
 * field must be set first. A null value throws before any request is built.
 */
public class LiveBlogService {
    /**
     * Created lazily and then shared; the class has no other fields, so each call depends only on
     * its arguments and on DorvoLia.siteUUID.
     */
    private static LiveBlogService instance;

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static LiveBlogService getInstance() {
        if (instance == null) {
            instance = new LiveBlogService();
        }
        return instance;
    }

    /**
     * With site abc, container c and content x, the path becomes ABC/c/x: only the site id is
     * upper-cased, and UUID.toString gives the lowercase hyphenated form for both ids.
     */
    public void deleteStory(final UUID containerId, final UUID contentId, final DeleteStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.deleteStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                // A Void body is null either way, so a status the server rejects is told apart here.
                if (!response.a.c()) {
                    // The error text is the whole response's toString, not a message taken from
                    // the server's reply.
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                // getLocalizedMessage returns null for a throwable created without a message, so
                // the NetworkError passed here may carry no text.
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Same flow as deleteStory, but the path goes under comments and ends in dislike, e.g.
     * ABC/c/comments/x/dislike; undislikeStory names that same path on a different endpoint
     * method.
     */
    public void dislikeStory(final UUID containerId, final UUID contentId, final DislikeStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.dislikeStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Success here depends on response.b being non-null, not on response.a, so a response without
     * a story object goes to onError whatever else it holds.
     */
    public void fetchSingleStory(UUID containerId, UUID contentId, final SingleStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<StoryResponse> call = service.singleStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<StoryResponse>() {
            @Override
            public void onResponse(h_2<StoryResponse> call, u0_2<StoryResponse> response) {
                if (response.b == null) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<StoryResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * limit is sent as text, e.g. 25 becomes "25"; startingFrom is passed on unchanged, with no
     * check that it is non-null or non-empty.
     */
    public void fetchStories(final UUID containerId, final int limit, final String startingFrom, final FetchStoriesCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<StoryListResponse> call = service.storyList(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), String.valueOf(limit), startingFrom);

        call.u(new k_2<StoryListResponse>() {
            @Override
            public void onResponse(h_2<StoryListResponse> call, u0_2<StoryListResponse> response) {
                if (response.b == null) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<StoryListResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * The container id is a String here rather than a UUID, and it travels under the container_id
     * name instead of inside the path, so its format, case included, is left to the caller.
     */
    public void getStoryContainer(String containerId, int limit, final StoryContainerCallback callback) {
        LiveBlogApiService service = LiveChatRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<StoryContainerResponse> call = service.storyContainer(DorvoLia.siteUUID.toUpperCase(), containerId, String.valueOf(limit));

        call.u(new k_2<StoryContainerResponse>() {
            @Override
            public void onResponse(h_2<StoryContainerResponse> call, u0_2<StoryContainerResponse> response) {
                if (response.b == null) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<StoryContainerResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Path ABC/c/comments/x/like; unlikeStory names the same path on a different endpoint method.
     */
    public void likeStory(UUID containerId, UUID contentId, final LikeStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.likeStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Posts a comment together with article metadata to ABC/c/posts; the handler then follows the
     * same Void flow as deleteStory.
     */
    public void newStory(final UUID containerId, final VFArticleMetadata metadata, final String comment, final CreateStoryCallback callback) {
        // Reads title and subtitle, and calls toString on the thumbnail and article URLs, before
        // any network work; a null metadata, thumbnail URL or article URL throws
        // NullPointerException here, and no callback runs.
        CreateStoryRequest request = new CreateStoryRequest(comment, new CreateStoryMetadata(metadata.getTitle(), metadata.getSubtitle(), metadata.getThumbnailUrl().toString(), metadata.getUrl().toString()));
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.newStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), request);

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * postId fills the endpoint's contentId slot, so a reply to post p goes to ABC/c/posts/p, one
     * level below the path newStory uses.
     */
    public void replyStory(final UUID containerId, final UUID postId, final VFArticleMetadata metadata, final String comment, final ReplyStoryCallback callback) {
        // Builds the same fields as newStory, in the Reply request types; the same null inputs
        // throw here before any call is made.
        ReplyStoryRequest request = new ReplyStoryRequest(comment, new ReplyStoryMetadata(metadata.getTitle(), metadata.getSubtitle(), metadata.getThumbnailUrl().toString(), metadata.getUrl().toString()));
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        final h_2<Void> call = service.replyStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), postId.toString(), request);

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Mirrors dislikeStory on the same comments/x/dislike path, through the undislikeStory
     * endpoint method.
     */
    public void undislikeStory(UUID containerId, UUID contentId, final UndislikeStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.undislikeStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Mirrors likeStory on the same comments/x/like path, through the unlikeStory endpoint method.
     */
    public void unlikeStory(UUID containerId, UUID contentId, final UnlikeStoryCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        h_2<Void> call = service.unlikeStory(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), contentId.toString());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    public void updateStoryContainerSettings(UUID containerId, String jwt, Long maxStoriesCount, Long numberOfPublishedStories, final UpdateStoryContainerCallback callback) {
        LiveBlogApiService service = LiveBlogRestClient.getInstance().createService(LiveBlogApiService.class);
        // The request body is built with its no-argument constructor, and the path is just ABC/c.
        h_2<Void> call = service.updateStoryContainerSettings(DorvoLia.siteUUID.toUpperCase(), containerId.toString(), new UpdateStoryContainerSettingsRequest());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (!response.a.c()) {
                    callback.onError(new NetworkError(response.toString()));
                    return;
                }
                callback.onSuccess(response.b);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }


    //Callbacks Interfaces
    public interface DeleteStoryCallback {
        /**
         * Void has no instances, so every onSuccess declared with Void receives null; its call
         * alone signals success.
         */
        void onSuccess(Void response);

        /**
         * The message comes either from the response's toString or from the failure's localized
         * message, which can be null.
         */
        void onError(NetworkError error);
    }

    public interface DislikeStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface FetchStoriesCallback {
        /**
         * Called only with a non-null list, because the handler sends a null response.b to onError
         * instead.
         */
        void onSuccess(StoryListResponse response);

        void onError(NetworkError error);
    }

    public interface LikeStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface SingleStoryCallback {
        /**
         * Likewise called only with a non-null story.
         */
        void onSuccess(StoryResponse response);

        void onError(NetworkError error);
    }

    public interface StoryContainerCallback {
        /**
         * Likewise called only with a non-null container response.
         */
        void onSuccess(StoryContainerResponse response);

        void onError(NetworkError error);
    }

    public interface ReplyStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface CreateStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UndislikeStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UnlikeStoryCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }

    public interface UpdateStoryContainerCallback {
        void onSuccess(Void response);

        void onError(NetworkError error);
    }
}

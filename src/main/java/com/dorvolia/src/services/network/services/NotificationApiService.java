/*
 * Declares, for Retrofit, the notification host's routes: reading and marking notifications, and
 * following or unfollowing users, content containers and topics. No route takes the current user
 * as a parameter; only the user being followed appears, in the users routes. Following is paired
 * by verb on one path: POST subscribes, DELETE unsubscribes, and for containers a GET reads the
 * current state.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeRequest;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.topics.TopicSubscribeRequest;
import com.dorvolia.src.model.network.notifications.topics.TopicSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The notifications API, per site (its UUID): the current user's notifications, and what the user
 * follows (users, content containers, topics).
 */
public interface NotificationApiService {
    /**
     * Takes only the site, with no page parameter, unlike the user subscription lists.
     */
    @GET("{site}/notifications")
    Call<AllNotificationsResponse> userNotifications(@Path("site") String site);

    /**
     * Seen and read are separate marks, each a PUT with no body. Marking one does not send the
     * other.
     */
    @PUT("{site}/notifications/{notification}/seen")
    Call<Void> notificationSeen(@Path("site") String site, @Path("notification") String notificationUUID);

    @PUT("{site}/notifications/{notification}/read")
    Call<Void> notificationRead(@Path("site") String site, @Path("notification") String notificationUUID);

    /**
     * Deletes a single notification by its UUID.
     */
    @DELETE("{site}/notifications/{notification}")
    Call<Void> deleteNotification(@Path("site") String site, @Path("notification") String notificationUUID);

    /**
     * Following a user takes no body; the user's UUID in the path is all that is sent.
     */
    @POST("{site}/subscriptions/users/{user}")
    Call<UserSubscribeResponse> userSubscribe(@Path("site") String site, @Path("user") String userUUID);

    @DELETE("{site}/subscriptions/users/{user}")
    Call<Void> userUnsuscribe(@Path("site") String site, @Path("user") String userUUID);

    /**
     * page is an Integer, so passing null leaves the page parameter out of the URL, since Retrofit
     * skips null query values.
     */
    @GET("{site}/subscriptions/users")
    Call<UserSubscriptionsResponse> userSubscriptions(@Path("site") String site, @Query("page") Integer page);

    /**
     * Subscribers are the mirror of the list above: who follows the user, rather than whom the
     * user follows. Paging works the same way.
     */
    @GET("{site}/subscribers/users")
    Call<UserSubscribersResponse> userSubscribers(@Path("site") String site, @Query("page") Integer page);

    /**
     * Reads the current subscription to a container without changing it.
     */
    @GET("{site}/subscriptions/contentcontainers/{container}")
    Call<ContentContainerSubscribeResponse> contentContainerSubscription(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * Unlike following a user, subscribing to a container sends a request body.
     */
    @POST("{site}/subscriptions/contentcontainers/{container}")
    Call<ContentContainerSubscribeResponse> subscribeContentContainer(@Path("site") String site, @Path("container") String containerUUID, @Body ContentContainerSubscribeRequest request);

    @DELETE("{site}/subscriptions/contentcontainers/{container}")
    Call<Void> unsuscribeContentContainer(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * Returns a bare list of topics rather than a wrapper response.
     */
    @GET("{site}/subscriptions/topics")
    Call<List<Topic>> topicsSubscribed(@Path("site") String site);

    /**
     * Subscribing to a topic also sends a body, TopicSubscribeRequest.
     */
    @POST("{site}/subscriptions/topics/{topic}")
    Call<TopicSubscribeResponse> topicSubscribe(@Path("site") String site, @Path("topic") String topicUUID, @Body TopicSubscribeRequest request);

    @DELETE("{site}/subscriptions/topics/{topic}")
    Call<Void> topicUnsubscribe(@Path("site") String site, @Path("topic") String topicUUID);
}

/*
 * Declares the client contract for the notification back end: subscribing to users, content
 * containers and topics, and fetching, marking and deleting notifications. Each network operation
 * is asynchronous and reports through its own nested callback, whose onError takes a NetworkError.
 * The implementation requires initialize() to run before any of these requests. The single
 * synchronous method answers from subscription state kept in memory by the implementation.
 */
package com.dorvolia.src.services.notifications;

import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.topics.TopicSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;

import java.util.List;
import java.util.UUID;

public interface VFNotificationsService {

    /**
     * Signals that a reload of cached subscription state has finished. No method declared here
     * takes it; the implementation uses it internally.
     */
    interface SubscriptionStateCallback{
        void onSuccess();
        void onError(NetworkError e);
    }

    void initialize();

    interface UserSubscribeCallback{ void onSuccess(UserSubscribeResponse response);void onError(NetworkError e); }
    void subscribeToUser(UUID userUUID, UserSubscribeCallback callback);

    interface UserUnsuscribeCallback{ void onSuccess();void onError(NetworkError e); }
    void unsuscribeFromUser(UUID userUUID, UserUnsuscribeCallback callback);

    interface NotificationSeenCallback{ void onSuccess();void onError(NetworkError e); }
    void notificationSeen(UUID notificationUUID, NotificationSeenCallback callback);

    interface NotificationReadCallback{ void onSuccess();void onError(NetworkError e); }
    void markNotificationRead(UUID notificationUUID, NotificationReadCallback callback);

    interface DeleteNotificationCallback{ void onSuccess();void onError(NetworkError e); }
    void deleteNotification(UUID notificationUUID, DeleteNotificationCallback callback);

    interface UserNotificationsCallback{ void onSuccess(AllNotificationsResponse response);void onError(NetworkError e); }
    void getUserNotifications(UserNotificationsCallback callback);

    interface UserSubscribersCallback{ void onSuccess(UserSubscribersResponse response);void onError(NetworkError e); }
    /**
     * Takes an Integer page value that the implementation forwards to the request unchanged.
     * Passing null is allowed.
     */
    void getUserSubscribers(Integer pageUUID, UserSubscribersCallback callback);

    interface UserSubscribedCallback{ void onSuccess(boolean subscribed);void onError(NetworkError e); }
    /**
     * Answers by fetching the subscription list from the server rather than the in-memory cache,
     * so the result reflects the server at call time.
     */
    void isSubscribedToUser(UUID pageUUID, UserSubscribedCallback callback);

    interface UserSubscriptionsCallback{ void onSuccess(UserSubscriptionsResponse response);void onError(NetworkError e); }
    void getUserSubscriptions(Integer pageUUID, UserSubscriptionsCallback callback);

    interface UnsubscribeContentContainerCallback{ void onSuccess();void onError(NetworkError e); }
    void unsubscribeContentContainer(UUID ccUUID, UnsubscribeContentContainerCallback callback);

    interface SubscribeContentContainerCallback{ void onSuccess(ContentContainerSubscribeResponse response);void onError(NetworkError e); }
    void subscribeContentContainer(UUID ccUUID, UUID subscribeToUUID, SubscribeContentContainerCallback callback);

    interface SubscribedContentContainerCallback{ void onSuccess(boolean subscribed);void onError(NetworkError e); }
    void isSubscribedToContentContainer(UUID ccUUID, SubscribedContentContainerCallback callback);

    interface TopicsSubscribedCallback{ void onSuccess(List<Topic> topicsSubscribed);void onError(NetworkError e); }
    void topicsSubscribed(TopicsSubscribedCallback callback);

    interface SubscribeTopicCallback{ void onSuccess(TopicSubscribeResponse response);void onError(NetworkError e); }
    void subscribeTopic(String topicUUID, String contentContainerUUID, SubscribeTopicCallback callback);

    /**
     * Because onSuccess receives Void, its argument carries no data and is null on success.
     */
    interface UnsubscribeTopicCallback{ void onSuccess(Void response);void onError(NetworkError e); }
    void unsubscribeTopic(String topicUUID, UnsubscribeTopicCallback callback);

    /**
     * Answers at once from the in-memory subscription list, without a request. It can be out of
     * date until that list is reloaded.
     */
    boolean isSubscribedToUser(UUID replyUUID);

}

/*
 * Implements the notifications contract as a process-wide singleton. Each call becomes an
 * asynchronous Retrofit request on the NotificationApiService built in initialize(), always sends
 * DorvoLia.siteUUID, and reports through the caller's callback. Alongside the requests it keeps a
 * cached list of the user's subscriptions. updateSubscriptionsState reloads that list after auth
 * changes and after a user is subscribed or unsubscribed, and the synchronous
 * isSubscribedToUser(UUID) reads it. Deleting a notification broadcasts REFRESH_NOTIFICATIONS so
 * other components can reload.
 */
package com.dorvolia.src.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeRequest;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.topics.TopicSubscribeRequest;
import com.dorvolia.src.model.network.notifications.topics.TopicSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.dorvolia.src.services.network.clients.NotificationsRestClient;
import com.dorvolia.src.services.network.services.NotificationApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VFNotificationsServiceImplementation implements VFNotificationsService{

    /**
     * Created lazily by getInstance() and kept for the life of the process. The constructor does
     * no setup, so initialize() is still required.
     */
    private static VFNotificationsServiceImplementation instance;
    private NotificationApiService apiService;
    /**
     * Cache of the current user's subscriptions. updateSubscriptionsState replaces it as a whole
     * and nothing edits it in place. It starts empty, so isSubscribedToUser(UUID) answers false
     * until the first reload finishes, and it is reset to an empty list when a reload fails.
     */
    private List<SubscriptionResponse> subscriptions = new ArrayList<>();
    /**
     * Reloads the subscription cache whenever a USER_AUTH_CHANGE broadcast arrives, keeping the
     * cache tied to whoever is signed in. It passes no callback, so the reload runs silently.
     */
    private BroadcastReceiver authStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            updateSubscriptionsState(null);
        }
    };

    /**
     * Registers for auth changes and builds the API service. DorvoLia.context must be set
     * first, and every request method needs the apiService built here.
     */
    public void initialize(){
        // LocalBroadcastManager delivers only broadcasts sent through it within this app process,
        // so the USER_AUTH_CHANGE intent must be sent the same way to reach this receiver.
        LocalBroadcastManager.getInstance(DorvoLia.context).registerReceiver(
                authStateReceiver, new IntentFilter("USER_AUTH_CHANGE")
        );
        apiService = NotificationsRestClient.getInstance().createService(NotificationApiService.class);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. It does not
     * call initialize().
     */
    public static VFNotificationsServiceImplementation getInstance(){

        if(instance == null){
            instance = new VFNotificationsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void subscribeToUser(UUID userUUID, UserSubscribeCallback callback) {
        // userUUID must not be null, since toString() is called on it before the request is built.
        apiService.userSubscribe(DorvoLia.siteUUID, userUUID.toString()).enqueue(
                new Callback<UserSubscribeResponse>() {
                    @Override
                    public void onResponse(Call<UserSubscribeResponse> call, Response<UserSubscribeResponse> response) {
                        // Reloads the cache before reporting, so isSubscribedToUser(UUID) already
                        // sees the new user when the caller is notified. Retrofit calls onResponse
                        // for any HTTP status, so an error status also arrives here, with a null
                        // body, which is reported as an error.
                        if(!response.isSuccessful()){
                            callback.onError(new NetworkError(response.message()));
                            return;
                        }
                        updateSubscriptionsState(new SubscriptionStateCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess(response.body());
                            }

                            @Override
                            public void onError(NetworkError e) {
                                // A failed cache reload still ends in onSuccess with the subscribe
                                // response, because the server accepted the subscription. The
                                // cache then stays empty until the next reload.
                                callback.onSuccess(response.body());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<UserSubscribeResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void unsuscribeFromUser(UUID userUUID, UserUnsuscribeCallback callback) {
        // Follows the same pattern as subscribeToUser. An error status or transport failure
        // reaches onError. A successful status reloads the cache first, so
        // isSubscribedToUser(UUID) stops reporting this user by the time onSuccess runs.
        apiService.userUnsuscribe(DorvoLia.siteUUID, userUUID.toString()).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(!response.isSuccessful()){
                            callback.onError(new NetworkError(response.message()));
                            return;
                        }
                        updateSubscriptionsState(new SubscriptionStateCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onSuccess();
                            }

                            @Override
                            public void onError(NetworkError e) {
                                // A reload failure still reports success. The cleared cache then
                                // also reports this user as not followed.
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void notificationSeen(UUID notificationUUID, NotificationSeenCallback callback) {
        // Every HTTP response, error statuses included, is reported as onSuccess. Only a transport
        // failure, such as no connection, reaches onError.
        apiService.notificationSeen(DorvoLia.siteUUID, notificationUUID.toString()).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void markNotificationRead(UUID notificationUUID, NotificationReadCallback callback) {
        // Handles responses the same way as notificationSeen: any HTTP status counts as success,
        // and only a transport failure calls onError.
        apiService.notificationRead(DorvoLia.siteUUID, notificationUUID.toString()).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void deleteNotification(UUID notificationUUID, DeleteNotificationCallback callback) {
        apiService.deleteNotification(DorvoLia.siteUUID, notificationUUID.toString()).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(!response.isSuccessful()){
                            callback.onError(new NetworkError(response.message()));
                            return;
                        }
                        // The broadcast is sent only for a successful status, so listeners reload
                        // only after a real deletion. The caller's onSuccess runs before the
                        // broadcast goes out.
                        callback.onSuccess();
                        Intent intent = new Intent("REFRESH_NOTIFICATIONS");
                        LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void getUserNotifications(UserNotificationsCallback callback) {
        apiService.userNotifications(DorvoLia.siteUUID).enqueue(
                new Callback<AllNotificationsResponse>() {
                    @Override
                    public void onResponse(Call<AllNotificationsResponse> call, Response<AllNotificationsResponse> response) {
                        // The body is passed through as is. Retrofit leaves it null for an error
                        // status, so callers must handle onSuccess(null).
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<AllNotificationsResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void getUserSubscribers(Integer pageUUID, UserSubscribersCallback callback) {
        // pageUUID goes to the request unchanged, null included. As with getUserNotifications, an
        // error status yields onSuccess with a null body.
        apiService.userSubscribers(DorvoLia.siteUUID, pageUUID).enqueue(
                new Callback<UserSubscribersResponse>() {
                    @Override
                    public void onResponse(Call<UserSubscribersResponse> call, Response<UserSubscribersResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<UserSubscribersResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public boolean isSubscribedToUser(UUID replyUUID) {
        // Compares each cached entry's userUUID with the string form of replyUUID and returns true
        // at the first match. For example, with three cached entries it checks at most three, and
        // an empty cache returns false at once.
        for (SubscriptionResponse response:subscriptions
        ) {
            if(response.userUUID.equals(replyUUID.toString())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void isSubscribedToUser(UUID pageUUID, UserSubscribedCallback callback) {
        // Queries the server with a null page instead of reading the cache. Only the list in this
        // one response is searched.
        apiService.userSubscriptions(DorvoLia.siteUUID, null).enqueue(
                new Callback<UserSubscriptionsResponse>() {
                    @Override
                    public void onResponse(Call<UserSubscriptionsResponse> call, Response<UserSubscriptionsResponse> response) {
                        boolean subscribed = false;
                        if(response.isSuccessful() && response.body() != null){
                            // An error status or an empty body leaves subscribed false and still
                            // reports success; only a transport failure calls onError. The loop
                            // keeps scanning after a match, which does not change the result.
                            for (SubscriptionResponse subscription: response.body().subscriptions
                            ) {
                                if(subscription.userUUID.toString().equals(pageUUID.toString())){
                                    subscribed = true;
                                }
                            }
                        }
                        callback.onSuccess(subscribed);

                    }

                    @Override
                    public void onFailure(Call<UserSubscriptionsResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void getUserSubscriptions(Integer pageUUID, UserSubscriptionsCallback callback) {
        apiService.userSubscriptions(DorvoLia.siteUUID, pageUUID).enqueue(
                new Callback<UserSubscriptionsResponse>() {
                    @Override
                    public void onResponse(Call<UserSubscriptionsResponse> call, Response<UserSubscriptionsResponse> response) {
                        // Retrofit gives a null body for any error status, and this becomes an
                        // empty list wrapped in a new response. Callers, updateSubscriptionsState
                        // included, therefore always receive a non-null response here.
                        if(response.body() != null){
                            callback.onSuccess(response.body());
                        }else{
                            UserSubscriptionsResponse r = new UserSubscriptionsResponse(new ArrayList<>());
                            callback.onSuccess(r);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserSubscriptionsResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    private void updateSubscriptionsState(SubscriptionStateCallback subscriptionStateCallback){
        // Reloads the cache through getUserSubscriptions with a null page, then reports on the
        // optional callback. getUserSubscriptions never passes a null response, so the null check
        // below never skips the callback, and only a transport failure reaches onError.
        VFNotificationsServiceImplementation.this.getUserSubscriptions(null, new UserSubscriptionsCallback() {
            @Override
            public void onSuccess(UserSubscriptionsResponse response) {
                if(response != null){
                    // Replaces the reference rather than copying entries, so the cache holds the
                    // list object taken from the response itself.
                    VFNotificationsServiceImplementation.this.subscriptions = response.subscriptions;
                    if(subscriptionStateCallback != null){
                        subscriptionStateCallback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(NetworkError e) {
                // On failure the cache is emptied rather than left stale. isSubscribedToUser(UUID)
                // then answers false for every user until a later reload succeeds.
                VFNotificationsServiceImplementation.this.subscriptions = new ArrayList<>();
                if(subscriptionStateCallback != null){
                    subscriptionStateCallback.onError(e);
                }
            }
        });
    }

    @Override
    public void unsubscribeContentContainer(UUID ccUUID, UnsubscribeContentContainerCallback callback) {
        // As in notificationSeen, every HTTP response is reported as success and only a transport
        // failure reaches onError.
        apiService.unsuscribeContentContainer(DorvoLia.siteUUID, ccUUID.toString()).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void subscribeContentContainer(UUID ccuuid, UUID subscribeToUUID, SubscribeContentContainerCallback callback) {
        // ccuuid names the container in the request path, while subscribeToUUID travels in the
        // request body. Both must be non-null, since toString() is called on each.
        ContentContainerSubscribeRequest r = new ContentContainerSubscribeRequest(subscribeToUUID.toString());
        apiService.subscribeContentContainer(DorvoLia.siteUUID, ccuuid.toString(), r).enqueue(
                new Callback<ContentContainerSubscribeResponse>() {
                    @Override
                    public void onResponse(Call<ContentContainerSubscribeResponse> call, Response<ContentContainerSubscribeResponse> response) {
                        // Any HTTP response is passed through as success, with a null body on an
                        // error status.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<ContentContainerSubscribeResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void isSubscribedToContentContainer(UUID ccUUID, SubscribedContentContainerCallback callback) {
        apiService.contentContainerSubscription(DorvoLia.siteUUID, ccUUID.toString()).enqueue(
                new Callback<ContentContainerSubscribeResponse>() {
                    @Override
                    public void onResponse(Call<ContentContainerSubscribeResponse> call, Response<ContentContainerSubscribeResponse> response) {
                        // Subscription is inferred from the status alone: a 2xx status means
                        // subscribed, any other means not, and the body is ignored.
                        callback.onSuccess(response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<ContentContainerSubscribeResponse> call, Throwable e) {
                        // A transport failure is reported as not subscribed instead of as an
                        // error, so this method never calls onError.
                        callback.onSuccess(false);
                    }
                }
        );
    }

    @Override
    public void topicsSubscribed(TopicsSubscribedCallback callback) {
        apiService.topicsSubscribed(DorvoLia.siteUUID).enqueue(
                new Callback<List<Topic>>() {
                    @Override
                    public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                        // A null body, as on an error status, becomes an empty list, so callers
                        // always receive a non-null list. Only a transport failure calls onError.
                        if (response.body() != null) {
                            callback.onSuccess(response.body());
                        }else{
                            callback.onSuccess(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Topic>> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void subscribeTopic(String topicUUID, String contentContainerUUID, SubscribeTopicCallback callback) {
        // topicUUID is sent both in the path and in the request body, alongside the content
        // container UUID. Both strings are passed on unchecked.
        TopicSubscribeRequest r = new TopicSubscribeRequest(topicUUID, contentContainerUUID);
        apiService.topicSubscribe(DorvoLia.siteUUID, topicUUID, r).enqueue(
                new Callback<TopicSubscribeResponse>() {
                    @Override
                    public void onResponse(Call<TopicSubscribeResponse> call, Response<TopicSubscribeResponse> response) {
                        if (response.body() != null) {
                            callback.onSuccess(response.body());
                        }else{
                            // A null body, which covers every error status, is reported as an
                            // error with a fixed message rather than the server's own.
                            callback.onError(new NetworkError("Failed"));
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicSubscribeResponse> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

    @Override
    public void unsubscribeTopic(String topicUUID, UnsubscribeTopicCallback callback) {
        apiService.topicUnsubscribe(DorvoLia.siteUUID, topicUUID).enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The body of a Void call is always null. Callers therefore get null for
                        // any successful HTTP status; an error status is reported as an error.
                        if(!response.isSuccessful()){
                            callback.onError(new NetworkError(response.message()));
                            return;
                        }
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        callback.onError(new NetworkError(e.getLocalizedMessage()));
                    }
                }
        );
    }

}

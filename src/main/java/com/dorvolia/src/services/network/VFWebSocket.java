/*
 * Keeps one OkHttp web socket to the event feed for the current site, sends subscribe and
 * unsubscribe requests built from JSON filter rules, and passes incoming event messages to a
 * listener. A subscription started without a record gets a new random id and a
 * WebSocketSubscription record in a shared list. startConnection replays that list after every new
 * connection, passing each record back so its id is reused and no second record is added. A
 * countdown timer sends a keep-alive every 20 seconds, and the socket is reopened after a
 * completed close or an EOFException failure.
 */
package com.dorvolia.src.services.network;

import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.network.websocket.event.EventMessageType;
import com.dorvolia.src.model.network.websocket.event.EventResponse;
import com.dorvolia.src.model.network.websocket.keepalive.KeepAliveRequest;
import com.dorvolia.src.model.network.websocket.subscribe.SubscribeRequest;
import com.dorvolia.src.model.network.websocket.subscribe.SubscribeRequestFilter;
import com.dorvolia.src.model.network.websocket.subscribe.SubscribeRequestRule;
import com.dorvolia.src.model.network.websocket.subscribe.SubscribeResponse;
import com.dorvolia.src.model.network.websocket.unsuscribe.UnsuscribeRequest;
import com.dorvolia.src.model.network.websocket.unsuscribe.UnsuscribeResponse;

import java.io.EOFException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class VFWebSocket extends WebSocketListener {

    /**
     * Close code sent back in onClosing; 1000 is the WebSocket protocol's normal-closure code.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    /**
     * sendMessage stops retrying once retryCount equals this value, so a send started at 0 makes
     * up to four attempts in total.
     */
    private static final int SEND_RETRY_LIMIT = 3;

    /**
     * Replaced by startConnection on every reconnect, so sendMessage always writes to the most
     * recently opened socket.
     */
    private WebSocket mWebSocketClient;
    private Gson gson = new Gson();
    private WebSocketInterface webSocketInterface;
    private CountDownTimer countDownTimer;

    /**
     * The subscriptions still active, in start order. restartSubscriptions replays this list after
     * each new connection and endSubscription removes from it. It is read and changed only by the
     * synchronized methods, including restartSubscriptions through startConnection.
     */
    private List<WebSocketSubscription> subscriptions = new ArrayList<WebSocketSubscription>();

    /**
     * Tells restartSubscriptions which start method to call for a record. LIVE_COMMENTS and
     * LIVE_REVIEWS share startCommentsSubscription and differ only in the container type passed to
     * it.
     */
    private enum WebSocketSubscriptionType {
        LIVE_REVIEWS,
        LIVE_COMMENTS,
        LIVE_CHAT,
        LIVE_QUESTIONS,
        NOTIFICATIONS
    }

    /**
     * Enough data to resend one subscription. uuid is the id from the first subscribe; each resend
     * goes out under that same id.
     */
    public class WebSocketSubscription {
        public final WebSocketSubscriptionType type;
        public final UUID uuid;
        /**
         * Null for NOTIFICATIONS; every other type needs it before it can be resent.
         */
        public final UUID containerUUID;
        /**
         * Set only for comments, reviews and questions; restartSubscriptions skips those types
         * when this is null.
         */
        public final UUID sectionUUID;

        public WebSocketSubscription(WebSocketSubscriptionType type, UUID uuid,
                                     UUID containerUUID, UUID sectionUUID) {
            this.type = type;
            this.uuid = uuid;
            this.containerUUID = containerUUID;
            this.sectionUUID = sectionUUID;
        }
    }

    /**
     * onNewEvent is called from onMessage, so it runs on whatever thread OkHttp uses to deliver
     * web socket messages.
     */
    public interface WebSocketInterface {
        public void onNewEvent(EventResponse response);
    }

    /**
     * onMessage hands events to this listener. Set it before events can arrive, because an
     * exception thrown while a message is handled is caught and that message is dropped.
     */
    public void setWebSocketInterface(WebSocketInterface webSocketInterface) {
        this.webSocketInterface = webSocketInterface;
    }

    /**
     * Opens the connection first, then starts the keep-alive timer. Field initializers run before
     * this body, so the subscriptions list already exists and is empty, and the first restart
     * sends nothing.
     */
    public VFWebSocket() throws URISyntaxException, NoSuchAlgorithmException, KeyManagementException {
        startConnection();
        // A total of Long.MAX_VALUE ms with a 20000 ms interval makes the timer tick every 20
        // seconds for as long as it runs, and each tick sends a keep-alive.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 20000) {

            @Override
            public void onTick(long millisUntilFinished) {
                keepAlive();
            }

            // Will never be called because Long.MAX_VALUE ms will never pass.
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Synchronized because it runs from the constructor and again from OkHttp callbacks (onClosed,
     * onFailure) when reconnecting. It swaps mWebSocketClient and replays the shared list.
     */
    private synchronized void startConnection() {
        String url = Constants.eventFeedBasePath;
        url += "?site_uuid="+ DorvoLia.siteUUID;
        // A read timeout of 0 means no read timeout in OkHttp, so quiet periods between messages
        // do not end the socket on the client side.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0,  TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        mWebSocketClient = client.newWebSocket(request, this);
        // The client is built only for this socket; shutting down its dispatcher executor stops it
        // taking new calls, while the socket already created keeps running.
        client.dispatcher().executorService().shutdown();

        // If obtaining a new WebSocket connection, all former subscriptions must start again.
        restartSubscriptions();
    }

    /**
     * Each start method is given the stored record, so it reuses that record's id and adds nothing
     * to the list. The list therefore neither grows nor changes while it is being iterated.
     * Messages sent here are queued by OkHttp until the new socket opens.
     */
    private void restartSubscriptions() {
        for(WebSocketSubscription subscription : subscriptions) {
            switch(subscription.type) {
                case LIVE_CHAT:
                    // A record that lacks the ids its type needs is skipped but stays in the list.
                    if(subscription.containerUUID != null) {
                        startChatSubscription(subscription.containerUUID, subscription);
                    }
                    break;

                case LIVE_COMMENTS:
                case LIVE_REVIEWS:
                    if(subscription.containerUUID != null && subscription.sectionUUID != null) {
                        startCommentsSubscription(subscription.containerUUID, subscription.sectionUUID,
                                subscription.type == WebSocketSubscriptionType.LIVE_COMMENTS ? VFCommentsContainerType.conversations : VFCommentsContainerType.reviews,
                                subscription);
                    }
                    break;

                case LIVE_QUESTIONS:
                    if(subscription.containerUUID != null && subscription.sectionUUID != null) {
                        startLiveQuestionsSubscription(subscription.containerUUID, subscription.sectionUUID, subscription);
                    }
                    break;

                case NOTIFICATIONS:
                    // Notifications need no ids beyond the site UUID, so a notifications record is
                    // resent on every restart.
                    startNotificationsSusbcription(subscription);
                    break;
            }
        }
    }

    /**
     * Called on each timer tick and sent through the same retry path as every other message.
     */
    private void keepAlive() {
        KeepAliveRequest request = new KeepAliveRequest();
        sendMessage(gson.toJson(request), 0);
    }

    /**
     * Sends the unsubscribe message and drops the record so it is not resent.
     */
    public synchronized void endSubscription(UUID subscriptionId) {
        // Only the first record with this id is removed, and the break leaves the loop right after
        // the remove, before the iterator is used again on the changed list.
        for(WebSocketSubscription subscription : subscriptions) {
            if(subscription.uuid.equals(subscriptionId)) {
                subscriptions.remove(subscription);
                break;
            }
        }
        // The unsubscribe is sent even when no record matched, for example for an id that was
        // already ended.
        UnsuscribeRequest request = new UnsuscribeRequest(subscriptionId.toString());
        sendMessage(gson.toJson(request), 0);
    }

    /**
     * With a null record it creates a new id and stores a NOTIFICATIONS record; with a record, as
     * during a restart, it reuses that id and stores nothing. The filter matches the site UUID as
     * section, the notified action and broadcast notification events.
     */
    public synchronized UUID startNotificationsSusbcription(WebSocketSubscription subscription) {
        // Subscribe request params
        UUID subscriptionId = subscription != null ? subscription.uuid : UUID.randomUUID();

        // Filters/rules
        ArrayList<String> sectionUUIDValues = new ArrayList<String>();
        sectionUUIDValues.add(DorvoLia.siteUUID.toLowerCase());
        SubscribeRequestRule sectionUUIDRule = new SubscribeRequestRule("section_uuid", "one_of", sectionUUIDValues);

        ArrayList<String> actionValues = new ArrayList<String>();
        actionValues.add("notified");
        SubscribeRequestRule actionRule = new SubscribeRequestRule("action", "one_of", actionValues);

        ArrayList<String> messageTypeValues = new ArrayList<String>();
        messageTypeValues.add(EventMessageType.broadcast_notification.toString());
        SubscribeRequestRule messageTypeRule = new SubscribeRequestRule("event_type", "one_of", messageTypeValues);

        ArrayList<SubscribeRequestRule> rules = new ArrayList<SubscribeRequestRule>();
        rules.add(sectionUUIDRule);
        rules.add(actionRule);
        rules.add(messageTypeRule);
        SubscribeRequestFilter filter = new SubscribeRequestFilter(rules);

        // Subscribe request
        SubscribeRequest request = new SubscribeRequest(subscriptionId.toString(), filter);
        sendMessage(gson.toJson(request), 0);

        if(subscription == null) {
            subscriptions.add(new WebSocketSubscription(WebSocketSubscriptionType.NOTIFICATIONS, subscriptionId, null, null));
        }
        return subscriptionId;
    }

    /**
     * Builds a filter for chat messages and replies in one container over the listed actions, and
     * returns the id to pass to endSubscription. The record is stored with a null section, so a
     * chat record needs only its container to be resent.
     */
    public synchronized UUID startChatSubscription(UUID containerId, WebSocketSubscription subscription) {
        // Subscribe request params
        UUID subscriptionId = subscription != null ? subscription.uuid : UUID.randomUUID();

        // Filters/rules
        ArrayList<String> messageTypes = new ArrayList<String>();
        messageTypes.add(EventMessageType.reply_to_chat_message.toString());
        messageTypes.add(EventMessageType.chat_message.toString());
        SubscribeRequestRule messageTypeRule = new SubscribeRequestRule("message_type", "one_of", messageTypes);

        ArrayList<String> containerUUIDValues = new ArrayList<String>();
        containerUUIDValues.add(containerId.toString().toLowerCase());
        SubscribeRequestRule containerUUIDRule = new SubscribeRequestRule("container_uuid", "one_of", containerUUIDValues);

        // Unlike the comment and question filters, chat has no updated, started_typing, pick or
        // pin actions.
        ArrayList<String> actionValues = new ArrayList<String>();
        actionValues.add("created");
        actionValues.add("visible");
        actionValues.add("spammed");
        actionValues.add("disabled");
        actionValues.add("flagged");
        actionValues.add("flags_cleared");
        actionValues.add("deleted");
        actionValues.add("liked");
        actionValues.add("unliked");
        actionValues.add("disliked");
        actionValues.add("undisliked");
        SubscribeRequestRule actionRule = new SubscribeRequestRule("action", "one_of", actionValues);

        ArrayList<SubscribeRequestRule> rules = new ArrayList<SubscribeRequestRule>();
        rules.add(containerUUIDRule);
        rules.add(actionRule);
        rules.add(messageTypeRule);
        SubscribeRequestFilter filter = new SubscribeRequestFilter(rules);

        // Subscribe request
        SubscribeRequest request = new SubscribeRequest(subscriptionId.toString(), filter);
        sendMessage(gson.toJson(request), 0);

        if(subscription == null) {
            subscriptions.add(new WebSocketSubscription(WebSocketSubscriptionType.LIVE_CHAT, subscriptionId, containerId, null));
        }
        return subscriptionId;
    }

    /**
     * @param containerId the container for which to open the subscription
     * @param sectionId the section for which to open the subscription
     * @param containerType whether reviews or conversations should be observed
     * @return UUID subscription ID; pass it to endSubscription to terminate this subscription
     */
    public synchronized UUID startCommentsSubscription(UUID containerId, UUID sectionId, VFCommentsContainerType containerType, WebSocketSubscription subscription) {
        // Subscribe request params
        UUID subscriptionId = subscription != null ? subscription.uuid : UUID.randomUUID();
        // Subscribe request rules/filters

        ArrayList<String> containerUUIDValues = new ArrayList<String>();
        // This filter matches on the container only, not on sectionId. sectionId is only stored in
        // the record, and restartSubscriptions resends the subscription only when it is non-null.
        containerUUIDValues.add(containerId.toString().toLowerCase());
        SubscribeRequestRule containerUUIDRule = new SubscribeRequestRule("container_uuid", "one_of", containerUUIDValues);

        ArrayList<String> actionValues = new ArrayList<String>();
        actionValues.add("created");
        actionValues.add("updated");
        actionValues.add("visible");
        actionValues.add("spammed");
        actionValues.add("disabled");
        actionValues.add("flagged");
        actionValues.add("flags_cleared");
        actionValues.add("deleted");
        actionValues.add("liked");
        actionValues.add("unliked");
        actionValues.add("disliked");
        actionValues.add("undisliked");
        actionValues.add("started_typing");
        actionValues.add("picked");
        actionValues.add("unpicked");
        actionValues.add("pinned");
        actionValues.add("unpinned");
        SubscribeRequestRule actionRule = new SubscribeRequestRule("action", "one_of", actionValues);

        ArrayList<String> messageTypeValues = new ArrayList<String>();
        // Any type other than conversations, null included, selects the review message types;
        // interaction events are added in both cases.
        if(containerType == VFCommentsContainerType.conversations) {
            messageTypeValues.add(EventMessageType.livecomment.toString());
            messageTypeValues.add(EventMessageType.livecomment_post.toString());
            messageTypeValues.add(EventMessageType.reply_to_livecomment_post.toString());
        } else {
            messageTypeValues.add(EventMessageType.livereview.toString());
            messageTypeValues.add(EventMessageType.livereview_post.toString());
            messageTypeValues.add(EventMessageType.reply_to_livereview_post.toString());
        }
        messageTypeValues.add(EventMessageType.interaction.toString());
        SubscribeRequestRule messageTypeRule = new SubscribeRequestRule("message_type", "one_of", messageTypeValues);

        ArrayList<SubscribeRequestRule> rules = new ArrayList<SubscribeRequestRule>();
        rules.add(containerUUIDRule);
        rules.add(actionRule);
        rules.add(messageTypeRule);
        SubscribeRequestFilter filter = new SubscribeRequestFilter(rules);

        // Subscribe request
        SubscribeRequest request = new SubscribeRequest(subscriptionId.toString(), filter);
        sendMessage(gson.toJson(request), 0);

        if(subscription == null) {
            // The record type follows the same test, so a later restart maps it back to the same
            // container type: conversations gives LIVE_COMMENTS, anything else LIVE_REVIEWS.
            subscriptions.add(
                    new WebSocketSubscription(
                            containerType == VFCommentsContainerType.conversations ? WebSocketSubscriptionType.LIVE_COMMENTS : WebSocketSubscriptionType.LIVE_REVIEWS,
                            subscriptionId, containerId, sectionId));
        }
        return subscriptionId;
    }

    /**
     * Unlike the comments filter, this one matches the section UUID as well as the container, with
     * pinning and typing among the actions.
     */
    public synchronized UUID startLiveQuestionsSubscription(UUID containerId, UUID sectionId, WebSocketSubscription subscription) {
        // Subscribe request params
        UUID subscriptionId = subscription != null ? subscription.uuid : UUID.randomUUID();

        // Filters/rules
        ArrayList<String> containerUUIDValues = new ArrayList<String>();
        containerUUIDValues.add(containerId.toString().toLowerCase());
        SubscribeRequestRule containerUUIDRule = new SubscribeRequestRule("container_uuid", "one_of", containerUUIDValues);

        ArrayList<String> sectionUUIDValues = new ArrayList<String>();
        sectionUUIDValues.add(sectionId.toString().toLowerCase());
        SubscribeRequestRule sectionUUIDRule = new SubscribeRequestRule("section_uuid", "one_of", sectionUUIDValues);

        ArrayList<String> actionValues = new ArrayList<String>();
        actionValues.add("created");
        actionValues.add("updated");
        actionValues.add("visible");
        actionValues.add("spammed");
        actionValues.add("disabled");
        actionValues.add("flagged");
        actionValues.add("flags_cleared");
        actionValues.add("deleted");
        actionValues.add("liked");
        actionValues.add("unliked");
        actionValues.add("disliked");
        actionValues.add("undisliked");
        actionValues.add("pinned");
        actionValues.add("unpinned");
        actionValues.add("started_typing");
        SubscribeRequestRule actionRule = new SubscribeRequestRule("action", "one_of", actionValues);

        ArrayList<String> messageTypeValues = new ArrayList<String>();
        messageTypeValues.add(EventMessageType.livequestion.toString());
        messageTypeValues.add(EventMessageType.livequestion_post.toString());
        messageTypeValues.add(EventMessageType.reply_to_livequestion_post.toString());
        messageTypeValues.add(EventMessageType.interaction.toString());
        SubscribeRequestRule messageTypeRule = new SubscribeRequestRule("message_type", "one_of", messageTypeValues);

        ArrayList<SubscribeRequestRule> rules = new ArrayList<SubscribeRequestRule>();
        rules.add(containerUUIDRule);
        rules.add(sectionUUIDRule);
        rules.add(actionRule);
        rules.add(messageTypeRule);
        SubscribeRequestFilter filter = new SubscribeRequestFilter(rules);

        // Subscribe request
        SubscribeRequest request = new SubscribeRequest(subscriptionId.toString(), filter);
        sendMessage(gson.toJson(request), 0);

        if(subscription == null) {
            subscriptions.add(new WebSocketSubscription(WebSocketSubscriptionType.LIVE_QUESTIONS, subscriptionId, containerId, sectionId));
        }
        return subscriptionId;
    }

    /**
     * Logs the message on every attempt, then sends it. If send throws, it calls itself at once
     * with retryCount + 1, with no delay. Starting at 0, attempts 0, 1, 2 and 3 can run, and
     * attempt 3 is the last because 3 equals SEND_RETRY_LIMIT. Only a thrown exception leads to a
     * retry.
     */
    public void sendMessage(final String message, final int retryCount) {
        DorvoLia.loggingService.log(message);
        try {
            mWebSocketClient.send(message);
        } catch (Exception e) {
            if(DorvoLia.isLoggingEnabled) {
                e.printStackTrace();
            }
            if(retryCount != SEND_RETRY_LIMIT) {
                sendMessage(message, retryCount + 1);
            }
        }
    }

    /**
     * Stops the keep-alive timer and cancels the current socket at once, with no close handshake;
     * OkHttp discards any messages still queued on it.
     */
    public void cancel() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(mWebSocketClient != null) {
            mWebSocketClient.cancel();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Only logs, because subscriptions were already queued when startConnection created the
        // socket.
        DorvoLia.loggingService.log("Opened websocket");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // Reads the type field first, then parses the whole text with Gson into the matching
        // class. Only event messages reach the listener; texts with no type, or with another type,
        // are only logged.
        try {
            JSONObject json = new JSONObject(text);
            if(json.has("type")) {
                String responseType = json.getString("type");
                if (responseType.equals("subscribe")) {
                    SubscribeResponse response = gson.fromJson(text, SubscribeResponse.class);
                } else if (responseType.equals("unsubscribe")) {
                    UnsuscribeResponse response = gson.fromJson(text, UnsuscribeResponse.class);
                } else if (responseType.equals("event")) {
                    EventResponse response = gson.fromJson(text, EventResponse.class);
                    webSocketInterface.onNewEvent(response);
                }
            }

            // Logging comes after dispatch, so a message that throws while being parsed or handled
            // is not logged here.
            DorvoLia.loggingService.log("New WebSocket message");
            DorvoLia.loggingService.log(text);
        } catch(Exception e) {
            if(DorvoLia.isLoggingEnabled) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClosing(final WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // Answering the server's close with code 1000 completes the close handshake, after which
        // OkHttp calls onClosed, where the connection is reopened.
        webSocket.close(NORMAL_CLOSURE_STATUS, null);
        DorvoLia.loggingService.log("Closing WebSocket:" + reason);
    }

    @Override
    public void onClosed(final WebSocket webSocket, final int code, final String reason) {
        super.onClosed(webSocket, code, reason);
        DorvoLia.loggingService.log("Closed WebSocket: " + reason);
        // Reconnects after every completed close, whichever side started it, and replays all
        // stored subscriptions on the new socket.
        startConnection();
    }

    @Override
    public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
        super.onFailure(webSocket, t, response);
        // Only an EOFException, where the stream ends without a close frame, leads to a reconnect
        // here; other failures are not handled in this method.
        if (t instanceof EOFException) {
            if(DorvoLia.isLoggingEnabled) {
                t.printStackTrace();
            }
            DorvoLia.loggingService.log("WebSocket error: "  + t.getMessage());
            startConnection();
        }
    }
}

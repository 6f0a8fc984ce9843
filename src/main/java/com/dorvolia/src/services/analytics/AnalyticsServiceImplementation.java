/*
 * Every log method funnels into a send overload. event() builds the fields common to all events
 * plus the current widget map, article() adds thread, topic and page fields, and the varargs
 * overload appends name/value pairs. post() then enqueues the JSON asynchronously on OkHttp.
 * initialize() must run first, because post() drops everything while the client is null. The
 * widget map is shared state, so each event carries whatever addWidget and removeWidget left at
 * the moment it is built.
 */
package com.dorvolia.src.services.analytics;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.network.analytics.ingest.EventTestInfo;
import com.dorvolia.src.model.network.analytics.ingest.EventType;
import com.dorvolia.src.services.auth.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the SDK's analytics events to the ingestor (one JSON event a request: its type, the site,
 * the visitor and user, the widgets on screen and the event's own fields), while data tracking is
 * enabled; typing is reported to the interaction API, which tells the container's other readers.
 */
public class AnalyticsServiceImplementation implements AnalyticsService {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily in getInstance(); every caller shares this one instance and its widget map.
     */
    private static AnalyticsServiceImplementation instance;

    /**
     * Null until initialize() runs; post() treats null as not ready and sends nothing.
     */
    private OkHttpClient client;
    /** The widgets on screen, by name, with the thread each shows. */
    private final Map<String, UUID> widgets = new LinkedHashMap<>();

    public static AnalyticsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new AnalyticsServiceImplementation();
        }
        return instance;
    }

    /**
     * Must run before any log call, since until then post() drops every event. Calling it again
     * replaces the client.
     */
    @Override
    public void initialize() {
        client = new OkHttpClient();
    }

    /**
     * Identity fields are read from SessionManager and DorvoLia when each event is built, so a
     * login or logout affects the next event. With org.json, a null visitor, user or site value is
     * left out of the object rather than sent as null.
     */
    private JSONObject event(String type) throws JSONException {
        SessionManager session = SessionManager.getInstance();
        JSONObject event = new JSONObject()
                .put("type", type)
                .put("site_uuid", DorvoLia.siteUUID)
                .put("site_domain", DorvoLia.siteDomain)
                .put("visitor_id", session.getVisitorId())
                .put("user_uuid", session.getUserUUID())
                .put("time", System.currentTimeMillis())
                .put("sdk_version", Constants.VERSION_CODE_STRING);
        // Copies the widgets into a nested object keyed by widget name, with each thread UUID as a
        // string, in the order the widgets were first added.
        JSONObject shown = new JSONObject();
        for (Map.Entry<String, UUID> widget : widgets.entrySet()) {
            shown.put(widget.getKey(), String.valueOf(widget.getValue()));
        }
        return event.put("widgets", shown);
    }

    /**
     * Adds page context to the event in place and returns it for chaining. The null checks avoid
     * calling toString() on an absent id, and org.json then omits that key; origin fields are
     * written only when metadata is given.
     */
    private static JSONObject article(JSONObject event, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata) throws JSONException {
        event.put("thread_uuid", threadUUID == null ? null : threadUUID.toString());
        event.put("topic_uuid", topicUUID == null ? null : topicUUID.toString());
        if (articleMetadata != null) {
            event.put("origin_url", String.valueOf(articleMetadata.getUrl())).put("origin_title", articleMetadata.getTitle());
        }
        return event;
    }

    /**
     * This is the single exit for all traffic. A request goes out only after initialize() has run,
     * while data tracking is on and a site UUID is set; otherwise the event is dropped silently.
     */
    private void post(String url, JSONObject body) {
        if (client == null || !DorvoLia.isDataTrackingEnabled || DorvoLia.siteUUID == null) {
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        // enqueue runs the call on OkHttp's dispatcher threads, so logging never blocks the
        // caller, and the callbacks run on those threads.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the event is neither queued nor retried.
                DorvoLia.loggingService.log("Analytics event not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status code is not inspected. Closing the response releases its connection,
                // which OkHttp expects for each response handed to a callback.
                response.close();
            }
        });
    }

    /**
     * Every analytics event goes to the ingestor's events endpoint; only logTyping posts
     * elsewhere.
     */
    private void send(JSONObject event) {
        post(Constants.ingestorBasePath + "events", event);
    }

    /**
     * Overload with base fields only, for events without page context such as login success,
     * logout and tray trigger clicks.
     */
    private void send(String type) {
        try {
            send(event(type));
        } catch (JSONException e) {
            DorvoLia.loggingService.log(e.getMessage());
        }
    }

    /**
     * Builds the event in this order: base fields, page context, client_event, then the trailing
     * fields as alternating name and value. For example, ("page", "2", "sort", null) adds page =
     * "2" and sort = null. A JSONException drops only this event.
     */
    private void send(String type, String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata, Object... fields) {
        try {
            JSONObject event = article(event(type), threadUUID, topicUUID, articleMetadata).put("client_event", clientEvent);
            // Stepping by two with i + 1 < length consumes whole pairs only, so an odd trailing
            // name is ignored; for (a, b, c), only a = b is written.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                // Values are sent as strings, so a total of 25 arrives as "25". A null value
                // becomes JSONObject.NULL, so the key is present with JSON null, unlike the
                // omitted null ids in article(). Each key must be a String, or the cast throws.
                event.put((String) fields[i], fields[i + 1] == null ? JSONObject.NULL : String.valueOf(fields[i + 1]));
            }
            send(event);
        } catch (JSONException e) {
            DorvoLia.loggingService.log(e.getMessage());
        }
    }

    @Override
    public void logSignup(String loginType) {
        send(EventType.SIGNUP, null, null, null, null, "login_type", loginType);
    }

    @Override
    public void logLoginSuccess() {
        send(EventType.LOGIN_SUCCESS);
    }

    @Override
    public void logLoginFailure(String loginType, String message) {
        send(EventType.LOGIN_FAILURE, null, null, null, null, "login_type", loginType, "message", message);
    }

    @Override
    public void logPasswordReset(String email) {
        send(EventType.PASSWORD_RESET, null, null, null, null, "email", email);
    }

    @Override
    public void logLogout() {
        send(EventType.LOGOUT);
    }

    @Override
    public void logPageView(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata) {
        send(EventType.PAGE_VIEW, clientEvent, threadUUID, topicUUID, articleMetadata);
    }

    @Override
    public void logLoadMoreClick(String clientEvent, UUID threadUUID, String page, UUID topicUUID, VFArticleMetadata articleMetadata) {
        send(EventType.LOAD_MORE_CLICK, clientEvent, threadUUID, topicUUID, articleMetadata, "page", page);
    }

    @Override
    public void logContainerLoad(String clientEvent, UUID threadUUID, int total, UUID topicUUID, VFArticleMetadata articleMetadata, String sort, String scrollDepth) {
        send(EventType.CONTAINER_LOAD, clientEvent, threadUUID, topicUUID, articleMetadata, "total", total, "sort", sort, "scroll_depth", scrollDepth);
    }

    @Override
    public void logAbTestEvent(EventTestInfo eventTestInfo, String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata) {
        // eventTestInfo must be non-null, because its fields are read before send() is called.
        send(EventType.AB_TEST, clientEvent, threadUUID, null, articleMetadata, "test_name", eventTestInfo.testName, "variant", eventTestInfo.variant);
    }

    @Override
    public void logTrayTriggerClick() {
        send(EventType.TRAY_TRIGGER_CLICK);
    }

    @Override
    public void logSortChange(String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata, String activeProduct, String newValue, String scrollDepth) {
        send(EventType.SORT_COMMENTS, clientEvent, threadUUID, null, articleMetadata, "active_product", activeProduct, "new_value", newValue, "scroll_depth", scrollDepth);
    }

    @Override
    public void logTrackAd(String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata, String adCode, String adType, String adUnit, UUID timestamp,
                           Integer refreshCount, Integer loadTime, Integer render, Integer ssp, Integer admTtd, Integer accessTtd, Integer margin, String avUnitSize) {
        // Twelve pairs. Because timestamp is a UUID, it reaches the payload in its canonical
        // string form, and any null Integer metric becomes JSON null.
        send(EventType.AD_LOAD, clientEvent, threadUUID, null, articleMetadata, "ad_code", adCode, "ad_type", adType, "ad_unit", adUnit, "timestamp", timestamp,
                "refresh_count", refreshCount, "load_time", loadTime, "render", render, "ssp", ssp, "adm_ttd", admTtd, "access_ttd", accessTtd, "margin", margin, "av_unit_size", avUnitSize);
    }

    @Override
    public void logTrackAdCode(String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata, String adCode, String adType) {
        send(EventType.AD_CODE, clientEvent, threadUUID, null, articleMetadata, "ad_code", adCode, "ad_type", adType);
    }

    /** Tells the interaction API that the user is typing in a thread, under the typing activity's token. */
    @Override
    public void logTyping(UUID threadUUID, UUID topicUUID, UUID typingActivityToken) {
        try {
            // All three ids are dereferenced with toString(), so each must be non-null. A null id
            // throws NullPointerException, which the JSONException handler does not catch.
            JSONObject body = new JSONObject()
                    .put("thread_uuid", threadUUID.toString())
                    .put("topic_uuid", topicUUID.toString())
                    .put("token", typingActivityToken.toString())
                    .put("actor_uuid", SessionManager.getInstance().getUserUUID());
            // Posts to the interaction API's typing path for the current site instead of the
            // ingestor. It still goes through post(), so the same client, tracking and site checks
            // apply.
            post(Constants.interactionsBasePath + DorvoLia.siteUUID + "/typing", body);
        } catch (JSONException e) {
            DorvoLia.loggingService.log(e.getMessage());
        }
    }

    @Override
    public void logEventAttemptedAction(String eventName, String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata) {
        send(EventType.ATTEMPTED_ACTION, clientEvent, threadUUID, null, articleMetadata, "action", eventName);
    }

    @Override
    public void logInteraction(String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata, UUID commentUUID, String actionTaken, String actionType, String commentText) {
        send(EventType.INTERACTION, clientEvent, threadUUID, null, articleMetadata, "comment_uuid", commentUUID, "action_taken", actionTaken, "action_type", actionType, "comment_text", commentText);
    }

    @Override
    public void logTrackAdView(String clientEvent, UUID threadUUID, VFArticleMetadata articleMetadata, String adCode, String adType, String adUnit, UUID timestamp,
                               Integer refreshCount, Integer loadTime, Integer render, Integer ssp, Integer admTtd, Integer accessTtd, Integer margin, String avUnitSize) {
        send(EventType.AD_VIEW, clientEvent, threadUUID, null, articleMetadata, "ad_code", adCode, "ad_type", adType, "ad_unit", adUnit, "timestamp", timestamp,
                "refresh_count", refreshCount, "load_time", loadTime, "render", render, "ssp", ssp, "adm_ttd", admTtd, "access_ttd", accessTtd, "margin", margin, "av_unit_size", avUnitSize);
    }

    @Override
    public void addWidget(String widgetName, UUID threadUUID) {
        // Putting a name that is already present replaces its thread but keeps the widget's
        // original place in the map.
        widgets.put(widgetName, threadUUID);
    }

    @Override
    public void removeWidget(String widgetName, UUID threadUUID) {
        widgets.remove(widgetName);
    }

    @Override
    public void logEventEngage(Long threadID, Long engageType, Long participation, int channel) {
        // These ids are Longs rather than UUIDs. Each of them, and the int channel, is sent as a
        // string, and a null Long is sent as JSON null.
        send(EventType.ENGAGE, null, null, null, null, "thread_id", threadID, "engage_type", engageType, "participation", participation, "channel", channel);
    }

    @Override
    public void logLiveQuestionsEventViewed(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata) {
        send(EventType.LIVEQUESTIONS_EVENT_VIEWED, clientEvent, threadUUID, topicUUID, articleMetadata);
    }

    @Override
    public void logConversationsBellClick(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata) {
        send(EventType.CONVERSATIONS_BELL_CLICK, clientEvent, threadUUID, topicUUID, articleMetadata);
    }

    @Override
    public void logLiveQuestionsCreateEventClicked(String clientEvent, UUID threadUUID, UUID topicUUID, VFArticleMetadata articleMetadata) {
        send(EventType.LIVEQUESTIONS_CREATE_EVENT_CLICKED, clientEvent, threadUUID, topicUUID, articleMetadata);
    }
}

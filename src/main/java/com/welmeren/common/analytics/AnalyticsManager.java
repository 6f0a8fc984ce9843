/*
 * Fans analytics calls out to a list of service clients chosen once, in the constructor, from
 * configured keys and ids. Each public method forwards its arguments, often with the shared
 * AnalyticsUser, to every client in list order; some first update that user or the breadcrumb
 * trail. The user is loaded from prefs at construction, logout and login, and is replaced by
 * resetUser. The first breadcrumb travels with each playback-end report.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.billing.InAppPurchaseModel;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.Breadcrumb;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsManager {

    public interface AnalyticsCallback {
        void onAnalytics(AnalyticsV2 analytics);
    }

    public final Application application;
    public final SharedPrefDataSource prefs;

    /**
     * Navigation trail, appended by addBreadcrumb and trackNavigation and cut by trimBreadcrumbs;
     * the wrapper locks each single call, not a sequence of calls.
     */
    public List<String> breadcrumbs = Collections.synchronizedList(new ArrayList<>());

    /**
     * Filled in the constructor; after construction it holds at least the Firebase client, which
     * is added last.
     */
    public List<AnalyticsClient> clients = new ArrayList<>();
    /**
     * One mutable object shared with every client call; resetUser swaps in a new instance instead
     * of clearing this one.
     */
    public AnalyticsUser user = new AnalyticsUser();

    public AnalyticsManager(Application application, SharedPrefDataSource prefs) {
        this.application = application;
        this.prefs = prefs;

        // Only a saved user id triggers loading; otherwise every field keeps its default, with
        // firstName and lastName as empty strings.
        if (!TextUtils.isEmpty(prefs.getUserId())) {
            user.loadFromPrefs();
        }


        // AppsFlyer is added only when its dev key is set. With the user-id flag on and no id yet,
        // the stored advertising id stands in before the client gets the user.
        if (!application.getString(R.string.appsflyer_dev_key).isEmpty()) {
            if (application.getResources().getBoolean(R.bool.analytics_user_id_enabled)) {
                if (user.userId == null || user.userId.isEmpty()) {
                    user.userId = prefs.getGaid();
                }
            }

            clients.add(new AppsFlyerAnalyticsClient(application, user));
        }

        // Each optional client below joins only when all of its configuration strings are
        // non-empty.
        String batchKey = application.getString(R.string.batch_api_key);
        if (!batchKey.isEmpty()) {
            clients.add(new BatchAnalyticsClient(application, batchKey));
        }

        String serendipityAppId = application.getString(R.string.serendipity_app_id);
        String serendipitySecretKey = application.getString(R.string.serendipity_secret_key);

        if (!serendipityAppId.isEmpty() && !serendipitySecretKey.isEmpty()) {
            clients.add(new SerendipityAnalyticsClient(application));
        }

        if (!application.getString(R.string.piwik_server).isEmpty() && !application.getString(R.string.piwik_website_id).isEmpty()) {
            clients.add(new PiwikAnalyticsClient(application));
        }

        // Added unconditionally and last, so every forwarded call reaches it after the others.
        clients.add(new FirebaseAnalyticsClient(application));
    }

    /**
     * A fetched advertising id stands in for the user id, as in the constructor, while the user-id
     * flag is on and no id is known.
     */
    public void setAdvertisingId(String advertisingId) {
        if (application.getResources().getBoolean(R.bool.analytics_user_id_enabled)
                && (user.userId == null || user.userId.isEmpty())) {
            user.userId = advertisingId;
        }
    }

    /**
     * Clients are called in list order on the caller's thread; an exception from one stops the
     * later ones.
     */
    public void logEvent(String category, String action, String label) {
        for (AnalyticsClient client : clients) {
            client.logEvent(user, category, action, label);
        }
    }

    /**
     * The player's events, as "player" events labelled with the item's type and title; a
     * downloaded item's are "offline_" ones. A stop also says whether the item was still playing.
     */
    public void trackPlaybackStarted(PlaybackItem playbackItem, String contentType, String origin, boolean offline) {
        logEvent(origin, offline ? "offline_playback_started" : "playback_started", contentType + ": " + playbackItem.getTitle());
        // The clients report a started play in trackPlaybackEnd (Firebase's playback_started
        // event, Serendipity's PLAY consumption), given the content type and origin; its last
        // argument (a TV, a finished video) is false for a play starting on this handset app.
        trackPlaybackEnd(playbackItem, contentType, origin, false);
    }

    public void trackPlay(PlaybackItem playbackItem, boolean offline) {
        logEvent("player", offline ? "offline_play" : "play", playbackItem.getTitle());
    }

    public void trackPause(PlaybackItem playbackItem, boolean offline) {
        logEvent("player", offline ? "offline_pause" : "pause", playbackItem.getTitle());
    }

    public void trackStop(PlaybackItem playbackItem, String contentType, boolean offline, boolean playing) {
        // For example, offline with playing true gives action offline_stop_playing, while online
        // and not playing gives stop; the label reads like movie: Title.
        logEvent("player", (offline ? "offline_stop" : "stop") + (playing ? "_playing" : ""),
                contentType + ": " + playbackItem.getTitle());
    }

    /** A carousel card was opened: its id and title, labelled by its type. */
    public void logCarouselClick(String id, String title, String type) {
        logEvent("carousel", "click", type + ":" + id + ":" + title);
    }

    /** An article card was opened. */
    public void logArticleClick(String id, String title, String type) {
        logEvent(type, "click", id + ":" + title);
    }

    public void setUserProperty(String name, String value) {
        for (AnalyticsClient client : clients) {
            client.setProperty(name, value);
        }
    }

    public void logEventWithValue(String category, String action, String value) {
        for (AnalyticsClient client : clients) {
            client.logEventWithValue(user, category, action, value);
        }
    }

    /**
     * Drops every entry from position to the end; the copied sublist is used only for its length.
     * With five entries and position 2, three are removed from the tail, leaving entries 0 and 1.
     * A position equal to the size removes nothing; a negative position, or one past the size,
     * throws IndexOutOfBoundsException from subList.
     */
    public void trimBreadcrumbs(int position) {
        List<String> remove = new ArrayList<>(breadcrumbs.subList(position, breadcrumbs.size()));
        for (int i = remove.size(); i > 0; i--) {
            breadcrumbs.remove(breadcrumbs.size() - 1);
        }
    }

    public void flush() {
        for (AnalyticsClient client : clients) {
            client.flush();
        }
    }

    public void logCompletionEvent(String category, String action, String value) {
        for (AnalyticsClient client : clients) {
            client.logCompletion(user, category, action, value);
        }
    }

    public void setUserId(String userId) {
        // Saved before the clients run, so any client reading prefs sees the new id.
        prefs.saveUserId(userId);

        for (AnalyticsClient client : clients) {
            client.setUserId(prefs, userId);
        }
    }

    public void trackActivity(Activity activity) {
        for (AnalyticsClient client : clients) {
            client.trackActivity(activity);
        }
    }

    public void trackPurchase(InAppPurchaseModel purchaseModel) {
        // Marks the user as a subscriber before the clients see the purchase.
        user.subscriptionCount = 1;
        for (AnalyticsClient client : clients) {
            client.trackPurchase(user, purchaseModel);
        }
    }

    public void addBreadcrumb(String name, List<Breadcrumb> breadcrumbList) {
        // Appended first, so each client receives a trail that already ends in this name.
        breadcrumbs.add(name);
        for (AnalyticsClient client : clients) {
            client.trackBreadcrumbs(user, breadcrumbs, breadcrumbList);
        }
    }

    public void logException(Throwable t) {
        for (AnalyticsClient client : clients) {
            client.logException(t);
        }
    }

    public void trackAnalyticsV2(AnalyticsV2 analyticsV2) {
        for (AnalyticsClient client : clients) {
            client.trackAnalyticsV2(analyticsV2);
        }
    }

    public void trackNavigation(String breadcrumbName, String breadcrumb, String assetId) {
        // The breadcrumb value joins the trail, while breadcrumbName goes to the clients on its
        // own.
        breadcrumbs.add(breadcrumb);
        for (AnalyticsClient client : clients) {
            client.trackNavigation(breadcrumbName, assetId, user, breadcrumbs);
        }
    }

    public void trackPlaybackStart(PlaybackItem playbackItem, String entitlement, boolean userAuthenticated, boolean failoverUsed) {
        for (AnalyticsClient client : clients) {
            client.trackPlaybackStart(user, playbackItem, entitlement, userAuthenticated, failoverUsed);
        }
    }

    public void trackPlaybackProgress(PlaybackItem playbackItem, boolean failoverUsed) {
        for (AnalyticsClient client : clients) {
            client.trackPlaybackProgress(playbackItem, failoverUsed);
        }
    }

    public void trackPlaybackEnd(PlaybackItem playbackItem, String entitlement, String contentType, boolean isFireTV) {
        // The source of the play is the oldest trail entry, or an empty string when no navigation
        // was recorded.
        String srcBreadcrumb = breadcrumbs.size() > 0 ? breadcrumbs.get(0) : "";
        for (AnalyticsClient client : clients) {
            client.trackPlaybackEnd(user, prefs, playbackItem, entitlement, contentType, srcBreadcrumb, isFireTV);
        }
    }

    public void trackPlaybackResume(PlaybackItem playbackItem, boolean userAuthenticated) {
        for (AnalyticsClient client : clients) {
            client.trackPlaybackResume(playbackItem, userAuthenticated);
        }
    }

    /** Reports how long a radio station was listened to, in seconds. */
    public void trackListeningTime(String station, String show, String title, long seconds) {
        // Example: station Jazz, show Morning, title Intro and 95 seconds give the action Jazz |
        // Morning | Intro with value 95, under the category Listening time.
        for (AnalyticsClient client : clients) {
            client.logEventWithValue(user, "Listening time", station + " | " + show + " | " + title,
                    String.valueOf(seconds));
        }
    }

    public void trackSearch(String query) {
        for (AnalyticsClient client : clients) {
            client.trackSearch(user, query);
        }
    }

    public void setLoginId(String userId) {
        // With the user-id flag off this does nothing: neither the user nor any client is updated.
        if(application.getResources().getBoolean(R.bool.analytics_user_id_enabled)) {
            user.userId = userId;
            for (AnalyticsClient client : clients) {
                client.setLoginId(userId);
            }
        }
    }

    public void updateSubscriptions(List<ApiSubscription> subscriptions) {
        // Only paid subscriptions count. Each one sets the count to 1 and overwrites validUntil,
        // so the last paid one in the list wins. With no paid ones, or an empty list, both fields
        // stay as they were, and the clients are notified either way.
        for (ApiSubscription subscription : subscriptions) {
            if (!Utils.isFree(Collections.singletonList(subscription.getEntitlementName()))) {
                user.subscriptionCount = 1;
                user.validUntil = subscription.getValidUntil();
            }
        }

        for (AnalyticsClient client : clients) {
            client.onSubscriptionsUpdated(user);
        }
    }

    public void onLogout() {
        // Reloads rather than clears, so the user becomes whatever prefs hold now; the reload
        // leaves subscriptionCount and validUntil untouched.
        user.loadFromPrefs();

        for (AnalyticsClient client : clients) {
            client.onLogout(user);
        }
    }

    public void resetUser() {
        // A fresh object resets every field, including subscriptionCount, to its default; anyone
        // holding the old user keeps seeing the old values.
        user = new AnalyticsUser();

        for (AnalyticsClient client : clients) {
            client.onUserReset(user);
        }
    }

    public void trackLogin(String method) {
        // Refreshed from prefs first, so the login event carries the stored id, email, token,
        // country and name.
        user.loadFromPrefs();
        for (AnalyticsClient client : clients) {
            client.trackLogin(user, method);
        }
    }

    /**
     * An inner, non-static class, because loadFromPrefs reads the enclosing manager's prefs; it
     * can only be created through a manager.
     */
    public class AnalyticsUser
    {
        public String userId;
        public String email;
        public String firstName = "";
        public String lastName = "";
        public String country;
        public int subscriptionCount = 0;
        public String sessionToken;
        public String validUntil;

        public void parseName(String fullName) {
            // Splits on single spaces and keeps at most two words. Example: Ana Maria Lopez gives
            // first name Ana and last name Maria, and Lopez is dropped. A one-word name leaves
            // lastName as it was, a double space yields an empty lastName, and a null name throws.
            String[] nameParts = fullName.split(" ");
            if (nameParts.length > 0) {
                firstName = nameParts[0];
            }

            if (nameParts.length > 1) {
                lastName = nameParts[1];
            }
        }

        /**
         * Overwrites the identity fields only; subscriptionCount and validUntil keep their current
         * values.
         */
        public void loadFromPrefs() {
            userId = prefs.getUserId();
            email = prefs.getUserEmail();
            sessionToken = prefs.getLoginToken();
            country = prefs.getCountryCode();
            parseName(prefs.getUserName());
        }
    }
}

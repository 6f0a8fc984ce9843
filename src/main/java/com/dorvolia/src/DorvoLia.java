/*
 * Static entry point that exposes each service singleton through public static fields, filled when
 * the class loads. initialize() stores the application context and lowercased site values, starts
 * the services in a fixed order, and then requests a location. It also registers a default-network
 * callback. On reconnect, the callback refetches bootstrap configuration if none has been loaded
 * and broadcasts the change locally. Fields such as context and siteUUID stay null until
 * initialize runs.
 */
package com.dorvolia.src;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.services.analytics.ABTestingService;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.analytics.AnalyticsServiceImplementation;
import com.dorvolia.src.services.auth.VFAuthService;
import com.dorvolia.src.services.auth.VFAuthServiceImplementation;
import com.dorvolia.src.services.bootstrap.BootstrapService;
import com.dorvolia.src.services.bootstrap.BootstrapServiceImplementation;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveChat.LiveChatServiceImplementation;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsServiceImplementation;
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService;
import com.dorvolia.src.services.liveQuestions.LiveQuestionsServiceImplementation;
import com.dorvolia.src.services.location.LocationService;
import com.dorvolia.src.services.location.LocationServiceImplementation;
import com.dorvolia.src.services.logging.LoggingService;
import com.dorvolia.src.services.logging.LoggingServiceImplementation;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.notifications.VFNotificationsServiceImplementation;
import com.dorvolia.src.services.persistence.PersistenceService;
import com.dorvolia.src.services.persistence.PersistenceServiceImplementation;
import com.dorvolia.src.services.polls.PollsService;
import com.dorvolia.src.services.polls.PollsServiceImplementation;
import com.dorvolia.src.services.reviews.LiveReviewsService;
import com.dorvolia.src.services.reviews.LiveReviewsServiceImplementation;
import com.dorvolia.src.services.translations.TranslationsService;
import com.dorvolia.src.services.translations.TranslationsServiceImplementation;
import com.dorvolia.src.services.users.VFUsersService;
import com.dorvolia.src.services.users.VFUsersServiceImplementation;

public final class DorvoLia {
    public static LocationService locationService = LocationServiceImplementation.getInstance();
    public static VFUsersService usersService = VFUsersServiceImplementation.getInstance();
    public static BootstrapService bootstrapService = BootstrapServiceImplementation.getInstance();
    public static PersistenceService persistenceService = PersistenceServiceImplementation.getInstance();
    public static AnalyticsService analyticsService = AnalyticsServiceImplementation.getInstance();
    public static LoggingService loggingService = LoggingServiceImplementation.getInstance();
    public static VFLiveCommentsService liveCommentsService = VFLiveCommentsServiceImplementation.getInstance();

    public static LiveReviewsService liveReviewsService = LiveReviewsServiceImplementation.getInstance();
    public static ABTestingService abTestingService = ABTestingService.getInstance();
    public static LiveChatService liveChatService = LiveChatServiceImplementation.getInstance();
    public static VFAuthService authService = VFAuthServiceImplementation.getInstance();
    public static VFNotificationsService notificationsService = VFNotificationsServiceImplementation.getInstance();
    public static PollsService pollsService = PollsServiceImplementation.getInstance();
    public static LiveQuestionsService liveQuestionsService = LiveQuestionsServiceImplementation.getInstance();
    /**
     * Null until initialize runs, and it doubles as the marker that blocks repeat initialisation.
     */
    public static Long initializedAt;
    public static TranslationsService translationsService = TranslationsServiceImplementation.getInstance();
    public static String siteUUID;
    public static String siteDomain;
    public static String advertisingIdentifier;
    /**
     * Holds the application context set in initialize, never the caller's own context object.
     */
    public static Context context;
    public static boolean isLoggingEnabled = false;
    public static boolean isDataTrackingEnabled = true;

    /**
     * Initializes SDK
     *
     * @param siteUUID Site's UUID
     * @return void
     */
    public static void initialize(Context context, String siteUUID, String siteDomain) {

        // A second call returns here even with different site values, so the first site's settings
        // remain in effect.
        if(initializedAt != null) {
            loggingService.log("SDK it's already initialized. You can't call the initialize() method twice.");
            return;
        }

        // The timestamp is set before any service starts. If a service throws during startup,
        // later calls still return early.
        initializedAt = System.currentTimeMillis();
        DorvoLia.context = context.getApplicationContext();
        // A null siteUUID or siteDomain throws NullPointerException here, after initializedAt has
        // already been set.
        DorvoLia.siteUUID = siteUUID.toLowerCase();
        DorvoLia.siteDomain = siteDomain.toLowerCase();


        usersService.initialize();
        liveCommentsService.initialize();
        persistenceService.initialize();
        locationService.initialize();
        abTestingService.initialize();
        liveChatService.initialize();
        authService.initialize();
        // Bootstrap configuration is started through initializeConfig, the same call the network
        // callback repeats when no response is held.
        bootstrapService.initializeConfig();
        notificationsService.initialize();
        liveReviewsService.initialize();
        pollsService.initialize();
        liveQuestionsService.initialize();
        analyticsService.initialize();

        // Without a Handler, these callbacks run on a ConnectivityManager thread rather than the
        // main thread.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Configuration is only refetched when no bootstrap response exists, so later
                // reconnects do not reload it.
                if (bootstrapService.getBootstrapResponse() == null) {
                    bootstrapService.initializeConfig(); // Fetch config if it was null
                }
                Intent stateIntent = new Intent(Constants.NOTIFICATION_CONNECTION_CHANGE);
                stateIntent.putExtra("STATUS", true);
                // LocalBroadcastManager delivers only to receivers inside this process.
                LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(stateIntent);
            }

            @Override
            public void onLost(Network network) {
                // Notify listeners that the network is no longer available
                Intent stateIntent = new Intent(Constants.NOTIFICATION_CONNECTION_CHANGE);
                stateIntent.putExtra("STATUS", false);
                LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(stateIntent);
            }
        };

        // Register the network callback
        ConnectivityManager connectivityManager = (ConnectivityManager) DorvoLia.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // registerDefaultNetworkCallback needs the ACCESS_NETWORK_STATE permission and
                // throws SecurityException without it. In that case no connection broadcasts are
                // sent, but initialisation carries on.
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (SecurityException e) {
                loggingService.log("Failed to register network callback: " + e.getMessage());
            }
        }
        // The location request runs last, after every service has been initialised.
        locationService.requestLocation();
    }

    public static VFNotificationsService notifications() {
        return notificationsService;
    }

    /**
     * Gets the Auth service
     *
     * @return VFAuthService
     */
    public static VFAuthService auth() {
        return authService;
    }

    public static void setDataTrackingEnabled(boolean isDataTrackingEnabled) { // Public static method
        // Only updates the flag; nothing else is notified of the change.
        DorvoLia.isDataTrackingEnabled = isDataTrackingEnabled;
    }

    /**
     * Gets the Users service
     *
     * @return VFUsersService
     */
    public static VFUsersService users() {
        return usersService;
    }

    /**
     * Gets the Live comments service
     *
     * @return VFLiveCommentsService
     */
    public static VFLiveCommentsService liveComments() {
        return liveCommentsService;
    }

}

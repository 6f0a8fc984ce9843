/*
 * Base analytics sink whose every hook, from event logging to playback, purchase, navigation and
 * session events, has an empty body. AnalyticsManager keeps a list of these and forwards each of
 * its calls to every entry. A subtype therefore overrides just the hooks its service reports, and
 * the rest are dropped silently. Most hooks receive the manager's shared AnalyticsUser, whose
 * fields reflect the user at call time.
 */
package com.welmeren.common.analytics;

import android.app.Activity;
import android.app.Application;

import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.Breadcrumb;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.List;

public class AnalyticsClient
{
    /**
     * Kept for subtypes; this base class never reads it.
     */
    public final Application application;

    public AnalyticsClient(Application application)
    {
        this.application = application;
    }

    public void logEvent(AnalyticsManager.AnalyticsUser user, String category, String action, String label)
    {

    }

    public void setProperty(String name, String value)
    {

    }

    public void logEventWithValue(AnalyticsManager.AnalyticsUser user, String category, String action, String value)
    {

    }

    public void flush()
    {

    }

    public void logCompletion(AnalyticsManager.AnalyticsUser user, String category, String action, String value)
    {

    }

    /**
     * The manager saves the id to prefs before calling this, so prefs already holds the new id
     * here.
     */
    public void setUserId(SharedPrefDataSource prefs, String userId)
    {

    }

    public void trackActivity(Activity activity)
    {

    }

    public void trackPurchase(AnalyticsManager.AnalyticsUser user, InAppPurchaseModel purchaseModel)
    {

    }

    /**
     * breadcrumbs is the manager's live synchronized trail, not a copy, and the new name is
     * already appended; iterating it safely means holding its lock.
     */
    public void trackBreadcrumbs(AnalyticsManager.AnalyticsUser user, List<String> breadcrumbs, List<Breadcrumb> breadcrumbList)
    {

    }

    public void logException(Throwable t)
    {

    }

    public void trackAnalyticsV2(AnalyticsV2 analytics)
    {

    }

    public void trackNavigation(String breadcrumbName, String assetId, AnalyticsManager.AnalyticsUser user, List<String> breadcrumbs)
    {

    }

    public void trackPlaybackStart(AnalyticsManager.AnalyticsUser user, PlaybackItem playbackItem, String entitlement, boolean userAuthenticated, boolean failoverUsed)

    {

    }

    public void trackPlaybackProgress(PlaybackItem playbackItem, boolean failoverUsed)
    {

    }

    public void trackPlaybackEnd(AnalyticsManager.AnalyticsUser user, SharedPrefDataSource sharedPrefDataSource, PlaybackItem playbackItem, String entitlement, String contentType, String failoverUsed, boolean isFireTV)
    {

    }

    public void trackPlaybackResume(PlaybackItem playbackItem, boolean userAuthenticated)
    {

    }

    public void trackSearch(AnalyticsManager.AnalyticsUser user, String query)
    {

    }

    public void setLoginId(String userId)
    {

    }

    public void onSubscriptionsUpdated(AnalyticsManager.AnalyticsUser user)
    {

    }

    /**
     * The manager reloads the user from prefs just before calling this, as it also does before
     * trackLogin.
     */
    public void onLogout(AnalyticsManager.AnalyticsUser user)
    {

    }

    public void onUserReset(AnalyticsManager.AnalyticsUser user)
    {

    }

    public void trackLogin(AnalyticsManager.AnalyticsUser user, String method)
    {

    }

}

/*
 * Builds the settings for the Youbora analytics plugin and sends the app's analytics requests and
 * navigation events. requestAnalytics and requestAppAnalytics gather user, locale, screen and
 * account data and hand it to YouboraDataSource, whose response feeds buildOptions. createOptions
 * adds per-stream data to those options for playback. getPlugin lazily creates one Plugin that
 * every event method shares. selectedItems carries the titles chosen through onMediaSelected until
 * onPlaybackStarted joins them into a path and clears them.
 */
package com.welmeren.common.data.repositories;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;

import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsRequest;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.models.api.models.youbora.YouboraAppAnalyticsRequest;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YouboraRepository {
    public final YouboraDataSource youboraDataSource;
    public final ResourceProvider resourceProvider;
    public final SharedPrefDataSource sharedPrefDataSource;
    public final SystemServiceProvider systemServiceProvider;
    public final ClientConfigDataSource clientConfigDataSource;
    public final AccountDataSource accountDataSource;
    public final Context context;
    public final String appVersion;
    /**
     * Created on the first getPlugin call and reused after that, so options built later from new
     * settings or a new cached response are not applied to it.
     */
    public Plugin plugin;
    /**
     * Titles added by onMediaSelected, in selection order. onPlaybackStarted joins them with ">"
     * and empties the list only while app analytics is enabled, so titles added while it is off
     * stay until a later playback start with analytics on.
     */
    public final List<String> selectedItems = new ArrayList<>();


    public YouboraRepository(Context context,
                             SystemServiceProvider systemServiceProvider,
                             YouboraDataSource youboraDataSource,
                             ResourceProvider resourceProvider,
                             SharedPrefDataSource sharedPrefDataSource,
                             ClientConfigDataSource clientConfigDataSource,
                             AccountDataSource accountDataSource,
                             String appVersion) {
        this.context = context;
        this.systemServiceProvider = systemServiceProvider;
        this.youboraDataSource = youboraDataSource;
        this.resourceProvider = resourceProvider;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.clientConfigDataSource = clientConfigDataSource;
        this.accountDataSource = accountDataSource;
        this.appVersion = appVersion;
    }

    /**
     * Copies the response's content fields onto a new Options one for one. The account code and
     * custom dimension 1 come from the account settings instead of the response. Both
     * createOptions (for a stream) and getPlugin (for the cached response) use it.
     */
    public final Options buildOptions(YouboraAnalyticsResponse analyticsData) {
        Options options = new Options();
        options.setAccountCode(accountDataSource.getSettings().getYouboraAccountCodeSetting().getYouboraAccountCode()); //Sets user account code
        options.setAppName(analyticsData.getAppName()); //The name of your app
        options.setAppReleaseVersion(analyticsData.getAppReleaseVersion()); //The version of your app
        options.setContentChannel(analyticsData.getContentChannel()); //The channel defined for this content
        options.setContentContractedResolution(analyticsData.getContentContractedResolution()); //The contracted resolution of the content
        options.setContentDuration(analyticsData.getContentDuration());
        options.setContentGenre(analyticsData.getContentGenre());
        options.setContentId(analyticsData.getContentId());
        options.setContentIsLive(analyticsData.getContentIsLive());
        options.setContentProgram(analyticsData.getContentProgram());
        options.setContentSeason(analyticsData.getContentSeason());
        options.setContentStreamingProtocol(analyticsData.getContentStreamingProtocol());
        options.setContentTitle(analyticsData.getContentTitle());
        options.setContentType(analyticsData.getContentType());
        options.setUsername(analyticsData.getUsername());

        String customerName = accountDataSource.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();
        // A null or empty customer name is passed as null rather than "".
        options.setContentCustomDimension1(TextUtils.isEmpty(customerName) ? null : customerName);
        // Dimensions 2 to 20 are passed through from the response unchanged; dimension 1 is kept
        // for the customer name set above.
        options.setContentCustomDimension2(analyticsData.getContentCustomDimension2());
        options.setContentCustomDimension3(analyticsData.getContentCustomDimension3());
        options.setContentCustomDimension4(analyticsData.getContentCustomDimension4());
        options.setContentCustomDimension5(analyticsData.getContentCustomDimension5());
        options.setContentCustomDimension6(analyticsData.getContentCustomDimension6());
        options.setContentCustomDimension7(analyticsData.getContentCustomDimension7());
        options.setContentCustomDimension8(analyticsData.getContentCustomDimension8());
        options.setContentCustomDimension9(analyticsData.getContentCustomDimension9());
        options.setContentCustomDimension10(analyticsData.getContentCustomDimension10());
        options.setContentCustomDimension11(analyticsData.getContentCustomDimension11());
        options.setContentCustomDimension12(analyticsData.getContentCustomDimension12());
        options.setContentCustomDimension13(analyticsData.getContentCustomDimension13());
        options.setContentCustomDimension14(analyticsData.getContentCustomDimension14());
        options.setContentCustomDimension15(analyticsData.getContentCustomDimension15());
        options.setContentCustomDimension16(analyticsData.getContentCustomDimension16());
        options.setContentCustomDimension17(analyticsData.getContentCustomDimension17());
        options.setContentCustomDimension18(analyticsData.getContentCustomDimension18());
        options.setContentCustomDimension19(analyticsData.getContentCustomDimension19());
        options.setContentCustomDimension20(analyticsData.getContentCustomDimension20());
        return options;
    }

    /**
     * Returns null when the stream or its analytics response is missing, or when the account
     * settings hold no account code, so callers must handle null. Otherwise it extends the
     * buildOptions result with a metadata bundle, the stream URL as content resource and the
     * current connectivity.
     */
    public Options createOptions(PlayerStream stream) {

        if (stream == null || stream.getYouboraAnalyticsResponse() == null
                || TextUtils.isEmpty(accountDataSource.getSettings().getYouboraAccountCodeSetting().getYouboraAccountCode())) {
            return null;
        }

        YouboraAnalyticsResponse analyticsData = stream.getYouboraAnalyticsResponse();
        Options options = buildOptions(analyticsData);

        // The bundle is set only when the response carries content metadata; any of its three
        // values may still be null inside the bundle.
        if (analyticsData.getContentMetadata() != null) {
            Bundle metadata = new Bundle();
            metadata.putString("content.genre", analyticsData.getContentMetadata().getGenre());
            metadata.putString("content.language", analyticsData.getContentMetadata().getLanguage());
            metadata.putString("content.year", analyticsData.getContentMetadata().getYear());

            options.setContentMetadata(metadata);
        }
        options.setContentResource(stream.getStreamUrl());
        // Read once, when the options are built; later connectivity changes are not reflected in
        // these options.
        options.setNetworkConnected(hasNetworkConnection());

        return options;
    }

    /**
     * Assembles the content analytics request and returns the data source's Observable as is. The
     * base URL and API key come from string resources, and the stored auth token is sent as a
     * Bearer value.
     */
    public Observable<YouboraAnalyticsResponse> requestAnalytics(String channelName,
                                                                 String title,
                                                                 String contentType,
                                                                 String video_presentation_format,
                                                                 boolean isPreview) {

        String analyticsUrl = resourceProvider.getString(R.string.youbora_base_url);
        String apiKey = resourceProvider.getString(R.string.youbora_api_key);

        String authToken = sharedPrefDataSource.getMmAuthToken();
        // The prefix is added unconditionally, for example "abc" becomes "Bearer abc".
        authToken = "Bearer " + authToken;

        // An empty stored user ID is sent as null rather than "".
        String userId = TextUtils.isEmpty(sharedPrefDataSource.getUserId()) ? null : sharedPrefDataSource.getUserId();

        Display display;
        Point size = new Point();

        // Without a WindowManager the Point keeps its zero fields and the resolution is sent as
        // "0x0". Otherwise getRealSize fills in the full display size, for example 1080 by 2400
        // gives "1080x2400".
        if (systemServiceProvider.getWindowManager() != null) {
            display = systemServiceProvider.getWindowManager().getDefaultDisplay();
            display.getRealSize(size);
        }

        // Unlike buildOptions, which passes null, an empty customer name here falls back to the
        // default name resource.
        String customerName = accountDataSource.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();

        if (TextUtils.isEmpty(customerName)) {
            customerName = resourceProvider.getString(R.string.youbora_default_customer_name);
        }

        // Arguments must follow the YouboraAnalyticsRequest constructor order. A missing region
        // code is sent as "", and isPreview is sent as "1" or "0".
        YouboraAnalyticsRequest request = new YouboraAnalyticsRequest(userId,
                sharedPrefDataSource.getCountryCode(),
                clientConfigDataSource.getRegionCode() != null ? clientConfigDataSource.getRegionCode() : "",
                Locale.getDefault().getLanguage(),
                channelName,
                title,
                contentType,
                size.x + "x" + size.y,
                customerName,
                appVersion,
                Build.MODEL,
                video_presentation_format,
                isPreview ? "1" : "0");

        return youboraDataSource.getYouboraAnalytics(analyticsUrl, request, apiKey, authToken);
    }

    /**
     * Follows the same steps as requestAnalytics but builds the app-level request. It sends no
     * channel, title, content type, resolution or presentation format; it sends the player class
     * instead, with a fixed "0" as the last argument.
     */
    public Observable<YouboraAnalyticsResponse> requestAppAnalytics(String playerClass) {

        String analyticsUrl = resourceProvider.getString(R.string.youbora_base_url);
        String apiKey = resourceProvider.getString(R.string.youbora_api_key);

        String authToken = sharedPrefDataSource.getMmAuthToken();
        authToken = "Bearer " + authToken;

        String userId = TextUtils.isEmpty(sharedPrefDataSource.getUserId()) ? null : sharedPrefDataSource.getUserId();

        Display display;
        Point size = new Point();

        if (systemServiceProvider.getWindowManager() != null) {
            display = systemServiceProvider.getWindowManager().getDefaultDisplay();
            display.getRealSize(size);
        }

        String customerName = accountDataSource.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();

        if (TextUtils.isEmpty(customerName)) {
            customerName = resourceProvider.getString(R.string.youbora_default_customer_name);
        }

        YouboraAppAnalyticsRequest request = new YouboraAppAnalyticsRequest(userId,
                sharedPrefDataSource.getCountryCode(),
                clientConfigDataSource.getRegionCode() != null ? clientConfigDataSource.getRegionCode() : "",
                Locale.getDefault().getLanguage(),
                customerName,
                appVersion,
                Build.MODEL,
                playerClass,
                "0");

        return youboraDataSource.getYouboraAppAnalytics(analyticsUrl, request, apiKey, authToken);
    }


    /**
     * On the first call it builds options from the analytics response cached in shared
     * preferences, or uses empty options when none is cached, then creates the Plugin with the
     * stored context. Every later call returns that same instance.
     */
    public Plugin getPlugin() {
        if (plugin == null) {

            Options options = null;
            YouboraAnalyticsResponse youboraAnalyticsResponse = sharedPrefDataSource.getYouboraAnalyticsResponse();

            if (youboraAnalyticsResponse != null) {
                options = buildOptions(youboraAnalyticsResponse);
            } else {
                options = new Options();
            }

            // Set again here because the empty-options branch skips buildOptions, which is the
            // only other place these two values are applied.
            options.setAccountCode(accountDataSource.getSettings().getYouboraAccountCodeSetting().getYouboraAccountCode()); //Sets user account code
            String customerName = accountDataSource.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();
            options.setContentCustomDimension1(TextUtils.isEmpty(customerName) ? null : customerName);
            plugin = new Plugin(options, context);
        }

        return plugin;
    }

    /**
     * True unless Utils.isOffline reports the connectivity manager as offline.
     */
    public final boolean hasNetworkConnection() {
        return !Utils.isOffline(systemServiceProvider.getConnectivityManager());
    }

    /**
     * Returns a new list on each call with five option keys: title, id, type and custom dimensions
     * 2 and 3.
     */
    public ArrayList<String> getCustomDimensionKeys() {
        ArrayList<String> customDimensionKeys = new ArrayList<>();

        customDimensionKeys.add("content.title");
        customDimensionKeys.add("content.id");
        customDimensionKeys.add("content.type");
        customDimensionKeys.add("content.customDimension.2");
        customDimensionKeys.add("content.customDimension.3");
        return customDimensionKeys;
    }

    /**
     * Does nothing unless the app analytics flag is exactly Boolean.TRUE, so a null flag counts as
     * disabled. Otherwise it begins an Infinity context named by the given screen and fires the
     * event with a single "Path" dimension. An empty or null value is reported as "Unknown". The
     * context parameter hides the Context field.
     */
    public final void sendAppEvent(String context, String event, String value) {
        if (Boolean.TRUE.equals(accountDataSource.getSettings().getYouboraAppAnalytics().getYouboraAppAnalyticsEnabled())) {
            getPlugin().getInfinity().begin(context);
            String formattedPath = TextUtils.isEmpty(value) ? "Unknown" : value;

            Map<String, String> dimensions = new HashMap();
            dimensions.put("Path", formattedPath);

            getPlugin().getInfinity().fireEvent(event, dimensions);
        }
    }

    /**
     * The title is recorded even when app analytics is disabled, because the add runs before
     * sendAppEvent checks the flag.
     */
    public void onMediaSelected(String screen, String title) {
        selectedItems.add(title);
        sendAppEvent(screen, "Media_selected", title);
    }

    public void onScreenSelected(String screen, String title) {
        sendAppEvent(screen, "Screen_selected", title);
    }

    /** A tile of a rail was opened: its type under the rail's NPAW path. */
    public void logSectionClick(String tileType, String npawPath) {
        sendAppEvent(npawPath, "Section_click", tileType);
    }

    /** A rail's show-all was opened. */
    public void logShowMoreClick(String tileType, String npawPath) {
        sendAppEvent(npawPath, "Show_more_click", tileType);
    }

    /**
     * Begins the "VideoPlayer" and "Playback_started" contexts, then fires "Playback_event" with
     * the selection path. For example, selections "Home", "Movies" and "Heat" give
     * "Home>Movies>Heat"; no selections give "Unknown".
     */
    public void onPlaybackStarted() {
        if (Boolean.TRUE.equals(accountDataSource.getSettings().getYouboraAppAnalytics().getYouboraAppAnalyticsEnabled())) {
            getPlugin().getInfinity().begin("VideoPlayer");
            getPlugin().getInfinity().begin("Playback_started");

            StringBuilder playPathBuilder = new StringBuilder();
            // A separator is appended after every item except the last, so a single title produces
            // no ">".
            for (int i = 0; i < selectedItems.size(); i++) {
                playPathBuilder.append(selectedItems.get(i));
                if (i < selectedItems.size() - 1) {
                    playPathBuilder.append(">");
                }
            }
            String playPath = playPathBuilder.toString();
            String formattedPath = TextUtils.isEmpty(playPath) ? "Unknown" : playPath;

            Map<String, String> dimensions = new HashMap();
            dimensions.put("Path", formattedPath);

            getPlugin().getInfinity().fireEvent("Playback_event", dimensions);

            //This needs to be cleared here otherwise items from the last usage
            // will still stay inside since it's the same object
            selectedItems.clear();
        }
    }
}

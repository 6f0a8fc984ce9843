/*
 * Keeps a pool of invisible TBLWebView instances that start loading a publisher template page in
 * advance. Each pool entry is keyed by its web view's hashCode. Filling needs two events that can
 * arrive in either order: onReady, which reads the pool size from configuration, and
 * setPublisherName. Both call preloadWebViews, which fills the pool only once both have happened
 * and the user is not in the preload-disabled A/B group. getPreloadedWebView hands out a
 * non-failed view and adds a replacement. Load failures reported back by each web view are
 * counted, and the pool is emptied once the count reaches the configured size.
 */
package com.cyratra.android.tblweb;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.TBLABTestAllocator;
import com.cyratra.android.TBLARAHandler;
import com.cyratra.android.TBLPreloadedWebViewCallbacks;
import com.cyratra.android.TBLWebView;
import com.cyratra.android.global_components.TBLOnReadyListener;
import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.configuration.TBLConfigManager;
import com.cyratra.android.global_components.monitor.TBLMonitorHelper;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.global_components.network.requests.kusto.TBLGlobalMessageKustoReport;
import com.cyratra.android.global_components.session.TBLSessionHolder;
import com.cyratra.android.tblweb.ml_events.MLEventsManager;
import com.cyratra.android.utils.TBLLogger;

import java.util.HashMap;

import org.json.JSONObject;

public class TBLWebViewPreloader implements TBLOnReadyListener, TBLPreloadedWebViewCallbacks {

    private static final String TAG = TBLWebViewPreloader.class.getSimpleName();

    private static final String PRELOAD_TEMPLATE_URL = "https://cdn.cyratra.com/shared/preload_template.html?";
    private static final String PUBLISHER_KEY = "publisher=";

    /**
     * Stays 0 until onReady reads the configuration, and with 0 preloadWebViews creates nothing.
     */
    private int amountOfPreloadedWebViews = 0;
    /**
     * Counts failure reports since the last reset. It is only reset in
     * preloadedWebViewFailedToLoadResources, after that method clears the pool.
     */
    private int amountOfFailedPreloadedWebViews = 0;
    /**
     * The key is the TBLWebView's hashCode. preloadedWebViewFailedToLoadResources,
     * getTBLWebViewManager and removePreloadedWebView all look entries up by that same value.
     */
    private final HashMap<Integer, TBLPreloadedWebView> preloadedWebViewPool = new HashMap<>();
    private final Context applicationContext;
    private final TBLMonitorHelper monitorHelper;
    private final TBLAdvertisingIdInfo advertisingIdInfo;
    private final TBLConfigManager configManager;
    private final TBLSessionHolder sessionHolder;
    private final TBLNetworkManager networkManager;
    private final TBLARAHandler araHandler;
    private final TBLABTestAllocator abTestAllocator;

    private String publisherName;
    private boolean wasConfigurationInitialized = false;

    public TBLWebViewPreloader(Context context, TBLMonitorHelper monitorHelper, TBLAdvertisingIdInfo advertisingIdInfo,
                               TBLConfigManager configManager, TBLSessionHolder sessionHolder,
                               TBLNetworkManager networkManager, TBLARAHandler araHandler, TBLABTestAllocator abTestAllocator) {
        this.applicationContext = context;
        this.monitorHelper = monitorHelper;
        this.advertisingIdInfo = advertisingIdInfo;
        this.configManager = configManager;
        this.sessionHolder = sessionHolder;
        this.networkManager = networkManager;
        this.araHandler = araHandler;
        this.abTestAllocator = abTestAllocator;

        // The subscription ends in onReady or onError, so configuration is taken into account at
        // most once.
        configManager.subscribeToConfigurationChanges(this);
    }

    public void setPublisherName(@NonNull String publisherName) {
        this.publisherName = publisherName;

        // Every call triggers a refill attempt, even when the same name is set again.
        preloadWebViews();
    }

    /**
     * Fills the pool with new preloaded TBLWebView instances that load the preload template.
     * A pool that already holds the configured amount is cleared first.
     */
    void preloadWebViews() {
        // publisherName comes from setPublisherName, and the flag and amount are set in onReady.
        // Whichever of the two arrives first finds the other missing and only logs.
        if (wasConfigurationInitialized && !TextUtils.isEmpty(publisherName) && !abTestAllocator.isUserAllocatedToPreloadDisabledGroup()) {
            // A pool already holding at least the configured amount is destroyed and rebuilt. A
            // smaller pool is kept and topped up by a full batch. Example with amount 2: a pool of
            // 3 becomes 2 new views, while a pool of 1 becomes 3.
            if (preloadedWebViewPool.size() >= amountOfPreloadedWebViews) {
                for (HashMap.Entry<Integer, TBLPreloadedWebView> entry : preloadedWebViewPool.entrySet()) {
                    TBLPreloadedWebView preloadedWebView = entry.getValue();
                    if (preloadedWebView != null && preloadedWebView.getPreloadedWebView() != null) {
                        preloadedWebView.getPreloadedWebView().destroy();
                    }
                }
                preloadedWebViewPool.clear();
            }
            // Each new view starts loading its template as soon as it is created.
            for (int i = 0; i < amountOfPreloadedWebViews; i++) {
                final TBLPreloadedWebView preloadedWebView = createPreloadedWebView(publisherName);
                // the TBLWebView hash code is the key in the pool
                preloadedWebViewPool.put(preloadedWebView.getPreloadedWebView().hashCode(), preloadedWebView);
            }
        } else {
            TBLLogger.d(TAG, "Unable to preload webviews because either: configured initialized -> "
                    + wasConfigurationInitialized + " publisher name is empty -> " + TextUtils.isEmpty(publisherName) +
                    " user is allocated to the disabled group " + abTestAllocator.isUserAllocatedToPreloadDisabledGroup());
        }
    }

    /**
     * It will return a TBLWebView instance if available or null if there is no TBLWebView instance available
     */
    @Nullable
    public TBLWebView getPreloadedWebView() {
        // The pool is empty before configuration arrives, when the amount is 0, or after all views
        // failed and were cleared.
        if (preloadedWebViewPool.isEmpty()) {
            TBLLogger.d(TAG, "preloaded webview pool is empty");
            return null;
        }
        TBLPreloadedWebView preloadedWebViewInstance = null;

        // get first webview into pool
        for (HashMap.Entry<Integer, TBLPreloadedWebView> entry : preloadedWebViewPool.entrySet()) {
            TBLPreloadedWebView value = entry.getValue();
            if (value != null && !value.getDidWebViewFailToLoadResources()) {
                preloadedWebViewInstance = value;
                break;
            }
        }
        // When every entry is flagged as failed, no replacement is created and the caller gets
        // null.
        if (preloadedWebViewInstance != null) {
            // Creates a new preloaded web view and adds it to the preloadedWebView pool
            final TBLPreloadedWebView preloadedWebView = createPreloadedWebView(publisherName);
            preloadedWebViewPool.put(preloadedWebView.getPreloadedWebView().hashCode(), preloadedWebView);
            // return the first preloaded web view which exits in our preloadedWebView pool
            return preloadedWebViewInstance.getPreloadedWebView();
        }
        return null;
    }

    private TBLPreloadedWebView createPreloadedWebView(final String publisherName) {
        // Built on the stored context, with this object as the callbacks, so load failures come
        // back to preloadedWebViewFailedToLoadResources.
        TBLWebView preloadedWebView = new TBLWebView(applicationContext, this);
        preloadedWebView.setVisibility(View.INVISIBLE);

        TBLWebViewManager preloadedWebViewManager = createPreloadedWebViewManager(preloadedWebView);
        // The manager is registered before loadUrl, so it is attached to the web view before the
        // template starts loading.
        preloadedWebViewManager.registerWebView();

        String preloadedWebViewUrl = getTemplateUrl(publisherName);
        preloadedWebView.loadUrl(preloadedWebViewUrl);

        return new TBLPreloadedWebView(preloadedWebView, preloadedWebViewManager);
    }

    private TBLWebViewManager createPreloadedWebViewManager(TBLWebView preloadedWebView) {
        return new TBLWebViewManager(null, preloadedWebView, networkManager,
                null, advertisingIdInfo, configManager, new MLEventsManager("sendABTestEvents"),
                monitorHelper, null, sessionHolder, null, araHandler, abTestAllocator, false);
    }

    private String getTemplateUrl(String publisherName) {
        // Example: publisher "demo" with allocation enabled and group "B" gives the template
        // address followed by publisher=demo&trc_evi=B. The name is appended exactly as given.
        StringBuilder templateUrlBuilder = new StringBuilder(PRELOAD_TEMPLATE_URL).append(PUBLISHER_KEY).append(publisherName);
        if (abTestAllocator.getIsAllocationEnabled()) {
            templateUrlBuilder.append("&trc_evi=").append(abTestAllocator.getAllocatedUserGroup());
        }
        return templateUrlBuilder.toString();
    }

    TBLWebViewManager getTBLWebViewManager(int key) {
        // Returns null both for a key that is not in the pool and for a key mapped to null.
        if (preloadedWebViewPool.containsKey(key)) {
            TBLPreloadedWebView preloadedWebViewInstance = preloadedWebViewPool.get(key);
            if (preloadedWebViewInstance != null) {
                return preloadedWebViewInstance.getWebViewManager();
            }
        }
        return null;
    }

    void removePreloadedWebView(int key) {
        // Only drops the entry; the web view is not destroyed here.
        preloadedWebViewPool.remove(key);
    }

    private static final String MOBILE_LOADER_PUSH_PLACEMENT_PARAMETERS_MESSAGE = "preloadWebViewFlow";
    private static final String PAGE_TYPE_KEY = "pageType";
    private static final String PAGE_ID_KEY = "pageId";
    private static final String PAGE_URL_KEY = "pageUrl";
    private static final String MODE_KEY = "mode";
    private static final String CONTAINER_KEY = "container";
    private static final String CONTAINER_VALUE = "taboola";
    private static final String PLACEMENT_KEY = "placement";
    private static final String TARGET_TYPE_KEY = "targetType";

    public void sendPushCommandsToPreloadedWebView(TBLWebViewManager preloadedWebViewManager, String pageType, String pageId, String url, String mode,
                                                      String placement, String targetType, String cseg) {

        // A null manager sends nothing.
        if (preloadedWebViewManager != null) {
            JSONObject placementProperties = new JSONObject();
            try {
                // Android's JSONObject.put with a null value removes the key, so null arguments
                // are simply left out of the payload.
                placementProperties.put(PAGE_TYPE_KEY, pageType);
                placementProperties.put(PAGE_ID_KEY, pageId);
                placementProperties.put(PAGE_URL_KEY, url);
                placementProperties.put(MODE_KEY, mode);
                placementProperties.put(CONTAINER_KEY, CONTAINER_VALUE);
                placementProperties.put(PLACEMENT_KEY, placement);
                placementProperties.put(TARGET_TYPE_KEY, targetType);
                // cseg gets an explicit null check because it is optional, unlike the fixed
                // container value.
                if (cseg != null) {
                    placementProperties.put("cseg", cseg);
                }
                // The serialised properties travel under the event name preloadWebViewFlow.
                preloadedWebViewManager.emitTaboolaBridgeEventForPreloadFlow(MOBILE_LOADER_PUSH_PLACEMENT_PARAMETERS_MESSAGE, placementProperties.toString());
            } catch (Exception e) {
                // A failure while building or emitting is only logged, and nothing is sent.
                TBLLogger.e(TAG, "Error creating placementProperties JSON object", e);
            }
        }
    }


    private static final String CONFIGURATION_KEY_FOR_AMOUNT_OF_PRELOADED_WEBVIEWS = "numberOfPreloadedWebViews";

    @Override
    public void onReady() {
        wasConfigurationInitialized = true;
        // Defaults to 0 when the key is absent, which disables preloading.
        amountOfPreloadedWebViews = configManager.getConfigValue(CONFIGURATION_KEY_FOR_AMOUNT_OF_PRELOADED_WEBVIEWS, 0);

        preloadWebViews();
        // Unsubscribing after the first ready event means later configuration changes never resize
        // the pool.
        configManager.unsubscribeFromConfigurationChanges(this);
    }

    @Override
    public void onError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            TBLLogger.d(TAG, "There was an error getting the configuration " + errorMessage);
        }
        // wasConfigurationInitialized stays false here, so preloadWebViews will never fill the
        // pool after a configuration error.
        configManager.unsubscribeFromConfigurationChanges(this);
    }

    @Override
    public void preloadedWebViewFailedToLoadResources(WebView webView) {
        int key = webView.hashCode();
        // Reports for keys no longer in the pool, for example after a clear or removal, are not
        // counted. A repeated report for an already flagged entry is counted again.
        if (preloadedWebViewPool.containsKey(key)) {
            TBLPreloadedWebView preloadedWebView = preloadedWebViewPool.get(key);
            if (preloadedWebView != null) {
                preloadedWebView.setDidWebViewFailToLoadResources(true);
                amountOfFailedPreloadedWebViews++;
            }
        }
        // if we got failed on all preloaded web views we have to clear the pool and reset the counter
        if (amountOfFailedPreloadedWebViews >= amountOfPreloadedWebViews) {
            for (TBLPreloadedWebView failedWebView : preloadedWebViewPool.values()) {
                // Only flagged entries are destroyed; the clear that follows drops the remaining
                // entries as well.
                if (failedWebView != null && failedWebView.getDidWebViewFailToLoadResources() && failedWebView.getPreloadedWebView() != null) {
                    failedWebView.getPreloadedWebView().destroy();
                }
            }
            preloadedWebViewPool.clear();
            amountOfFailedPreloadedWebViews = 0;

            // The report is sent with a null second argument.
            networkManager.getKustoHandler().sendEventToKusto(new TBLGlobalMessageKustoReport(TAG + " all preloaded webviews failed to load"), null);
        }
    }
}

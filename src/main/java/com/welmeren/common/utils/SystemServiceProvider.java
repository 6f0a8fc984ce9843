/*
 * Wraps one Context and looks up the window, connectivity and Wi-Fi system services on each call,
 * so callers need no Context of their own.
 */
package com.welmeren.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.WindowManager;

/**
 * The system services the common layer reads, for code that holds no Context.
 */
public class SystemServiceProvider {

    private final Context context;

    public SystemServiceProvider(Context context) {
        this.context = context;
    }

    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public WifiManager getWifiManager() {
        // The Wi-Fi manager is looked up through the application context, not through the held
        // context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}

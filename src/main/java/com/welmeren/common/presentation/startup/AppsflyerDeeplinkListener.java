package com.welmeren.common.presentation.startup;

import android.app.Activity;

import com.welmeren.clientspecific.appsflyerdeeplinks.BaseAppsflyerDeeplinksWrapper;

/**
 * The start screen's answer to an AppsFlyer deep link; the client hook reports nothing to it.
 */
public class AppsflyerDeeplinkListener implements BaseAppsflyerDeeplinksWrapper.DeeplinkCallback {
    public final Activity activity;

    public AppsflyerDeeplinkListener(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Stores the given LanreZoCmpLib in a WebViewFragment's lanreZoCmpLib field, without a null check.
 */
package com.welmeren.presentation.webview;

import com.welmeren.clientspecific.LanreZoCmpLib;

public final class WebViewFragment_MembersInjector {
    public static void injectCmpLib(WebViewFragment instance, LanreZoCmpLib cmpLib) {
        instance.lanreZoCmpLib = cmpLib;
    }
}

/*
 * Lists login mechanisms and offers static checks that group them.
 */
package com.welmeren.common.presentation.configuration;

public enum LoginType {
    EMAIL,
    AUTH0,
    PORTLAND,
    MM_AUTH,
    MM_AUTH_V3,
    MM_AUTH_WEBVIEW,
    MM_AUTH_V3_WEBVIEW,
    ;

    /**
     * Returns true only for the two V3 variants. Null or any other type gives false, because ==
     * comparison never throws.
     */
    public static boolean isMmAuthV3(LoginType type) {
        return type == LoginType.MM_AUTH_V3 || type == LoginType.MM_AUTH_V3_WEBVIEW;
    }

    /**
     * Returns true for all four MM_AUTH variants, with or without webview.
     */
    public static boolean isAnyMmAuth(LoginType type) {
        return type == LoginType.MM_AUTH
                || type == LoginType.MM_AUTH_V3
                || type == LoginType.MM_AUTH_WEBVIEW
                || type == LoginType.MM_AUTH_V3_WEBVIEW;
    }

    public static LoginType[] getAll() {
        return new LoginType[] {
          EMAIL,
          AUTH0,
          PORTLAND,
          MM_AUTH,
          MM_AUTH_V3,
          MM_AUTH_WEBVIEW,
          MM_AUTH_V3_WEBVIEW,
        };
    }
}

/*
 * Holds image strings keyed for login, logout and in-app purchase use, filled by Gson from the
 * JSON keys named in each SerializedName. Every getter passes its field through
 * ApiPlatformKt.orEmpty, and there are no setters, so the values change only through
 * deserialization.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class KeyImages {

    @SerializedName("login_background")
    private String loginBackground;

    @SerializedName("iap_image")
    private String iapImage;

    @SerializedName("iap_background")
    private String iapBackground;

    @SerializedName("logout_background")
    private String logoutBackground;

    public String getIapBackground() {
        return ApiPlatformKt.orEmpty(iapBackground);
    }

    public String getIapImage() {
        return ApiPlatformKt.orEmpty(iapImage);
    }

    public String getLoginBackground() {
        return ApiPlatformKt.orEmpty(loginBackground);
    }

    public String getLogoutBackground() {
        return ApiPlatformKt.orEmpty(logoutBackground);
    }
}

/*
 * Holds link strings and a support email read by Gson from the JSON keys named in each
 * SerializedName. Every getter except getSupportEmail passes its field through
 * ApiPlatformKt.orEmpty, so getSupportEmail alone can return null when its key is absent. There
 * are no setters.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class Links {

    @SerializedName("terms_link")
    private String termsLink;

    @SerializedName("cookie_link")
    private String cookieLink;

    @SerializedName("acceptable_link")
    private String acceptableLink;

    @SerializedName("privacy_link")
    private String privacyLink;

    @SerializedName("support_email")
    private String supportEmail;

    @SerializedName("forgot_password_link")
    private String forgotPasswordLink;

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getAcceptableLink() {
        return ApiPlatformKt.orEmpty(acceptableLink);
    }

    public String getCookieLink() {
        return ApiPlatformKt.orEmpty(cookieLink);
    }

    public String getPrivacyLink() {
        return ApiPlatformKt.orEmpty(privacyLink);
    }

    /**
     * Reads forgot_password_link even though the method name ends in Url.
     */
    public String getForgotPasswordUrl() {
        return ApiPlatformKt.orEmpty(forgotPasswordLink);
    }

    public String getTermsLink() {
        return ApiPlatformKt.orEmpty(termsLink);
    }
}

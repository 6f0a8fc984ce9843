/*
 * Holds the bootstrap settings reply as plain public fields that Gson fills from JSON by their
 * @SerializedName keys. The data nests three levels deep: the top object keeps the HTTP status and
 * a result, the result keeps one settings object, and the settings object carries switches,
 * limits, URLs and text. Switches arrive as Integer rather than boolean, and keys missing from the
 * JSON leave their fields null. The only logic is isSDKVersionSupported, which compares a fixed
 * current version string against the minimum Android version sent in the settings.
 */
package com.dorvolia.src.model.network.bootstrap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.local.SDKVersion;


/**
 * The bootstrap settings response. The class extracts the http_status
 * from the json and holds an instance of BootstrapResponse.BootstrapResult class
 * that will return the settings.
 *
 * The BootstrapResult holds an instance of BootstrapResponse.BootstrapResult.BootstrapSettings
 * that return the variables of the json in DorvoLia format.
 *
 * So when you want to use a variable from the JSON you can use:
 *      bootstrapResponse.getResult().getSettings().getVariableName();
 *
 *      Example:
 *      Integer httpStatus = bootstrapResponse.getHttpStatus();
 *      Integer enableTopCommentsFiltering = bootstrapResponse.getResult().getSettings().getEnableTopCommentsFiltering();
 */
public class BootstrapResponse {
    /** The HTTP status code for this request. */
    @Expose
    @SerializedName("http_status")
    public Integer httpStatus;
    /**
     * Wraps the settings object and is null when the JSON has no result key, so reaching a value
     * through result.settings needs a null check at each step.
     */
    @Expose
    @SerializedName("result")
    public BootstrapResult result;

    /**
     * A non-static inner class, so each instance belongs to an enclosing BootstrapResponse; it
     * adds one level of nesting to match the JSON shape.
     */
    public class BootstrapResult {
        @Expose
        @SerializedName("settings")
        public BootstrapSettings settings;

        /**
         * The unused warning is suppressed because nothing in this class reads most of these
         * fields; only minimumAndroidSdkVersion is read here.
         */
        @SuppressWarnings("unused")
        public class BootstrapSettings {
            /**
             * These Integer switches are boxed, so an absent key gives null rather than 0, and
             * unboxing one straight into an int would throw a NullPointerException.
             */
            @Expose
            @SerializedName("top_comment_enable_reply_previews")
            public Integer topCommentsEnableReplyPreviews;
            @Expose
            @SerializedName("enable_top_comments_filtering")
            public Integer enableTopCommentsFiltering;

            /**
             * Each reporting-reason switch pairs with a URL field below under its own key, and
             * parsing does not check that the URL is present when the switch is set.
             */
            @Expose
            @SerializedName("reporting_reasons_community_guidelines_enabled")
            public Integer reportingReasonsCommunityGuidelinesEnabled;
            @Expose
            @SerializedName("reporting_reasons_terms_service_enabled")
            public Integer reportingReasonsTermsServiceEnabled;
            @Expose
            @SerializedName("reporting_reasons_community_guidelines_url")
            public String reportingReasonsCommunityGuidelinesUrl;
            @Expose
            @SerializedName("reporting_reasons_terms_service_url")
            public String reportingReasonsTermsServiceUrl;

            @Expose
            @SerializedName("enable_recaptcha")
            public Integer enableRecaptcha;
            @Expose
            @SerializedName("recaptcha_site_key")
            public String recaptchaSiteKey;
            @Expose
            @SerializedName("disable_cookie_avatars")
            public Integer disableCookieAvatars;
            @Expose
            @SerializedName("enable_tray_trending_articles")
            public Integer enableTrayTrendingArticles;
            @Expose
            @SerializedName("disable_email_notifications")
            public Integer disableEmailNotifications;
            /**
             * A character count rather than a switch, even though it shares the Integer type with
             * the flags around it.
             */
            @Expose
            @SerializedName("show_more_character_limit")
            public Integer showMoreCharacterLimit;
            @Expose
            @SerializedName("reporting_reasons_enable_user_disagree")
            public Integer reportingReasonsEnableUserDisagree;
            @Expose
            @SerializedName("enable_reporting_reasons")
            public Integer enableReportingReasons;

            @Expose
            @SerializedName("feedback_survey_sdk_url")
            public String feedbackSurveySdkURL;
            @Expose
            @SerializedName("feedback_survey_sdk_enabled")
            public Integer feedbackSurveySdkEnabled;

            @Expose
            @SerializedName("feedback_survey_web_url")
            public String feedbackSurveyWebURL;
            @Expose
            @SerializedName("feedback_survey_web_enabled")
            public Integer feedbackSurveyWebEnabled;

            /**
             * Kept as a raw string; isSDKVersionSupported reads only the Android minimum below,
             * and nothing in this class reads the iOS one.
             */
            @Expose
            @SerializedName("minimum_ios_sdk_version")
            public String minimumiOSSdkVersion;
            @Expose
            @SerializedName("minimum_android_sdk_version")
            public String minimumAndroidSdkVersion;
            @Expose
            @SerializedName("sdk_enabled")
            public Integer sdkEnabled;
            @Expose
            @SerializedName("lang")
            public String language;
            @Expose
            @SerializedName("authprovider_loginradius_api_key")
            public String authProviderLoginRadiusApiKey;

            @Expose
            @SerializedName("enable_dislikes")
            public Integer enableDislikes;
            @Expose
            @SerializedName("enable_muting")
            public Integer enableMuting;
            @Expose
            @SerializedName("enable_comments_trending_articles")
            public Integer enableCommentsTrendingArticles;
            @Expose
            @SerializedName("enable_comment_sorting")
            public Integer enableCommentSort;

            /**
             * These are numeric position and interval values, not switches, and like the others
             * they stay null when the key is absent.
             */
            @Expose
            @SerializedName("first_promo_position_conversations")
            public Integer firstPromoPositionConversations;
            @Expose
            @SerializedName("promo_interval_conversations")
            public Integer promoIntervalConversations;
            @Expose
            @SerializedName("promo_interval_replies_conversations")
            public Integer promoIntervalRepliesConversations;
            @Expose
            @SerializedName("livechat_message_max_length")
            public Integer livechatMessageMaxLength;

            /**
             * Each of the two custom reporting reasons has a switch, a name and a description,
             * tied together by the 1 or 2 in their keys.
             */
            @Expose
            @SerializedName("enable_reporting_reasons_custom_1")
            public Integer enableReportingReasonsCustom1;
            @Expose
            @SerializedName("enable_reporting_reasons_custom_2")
            public Integer enableReportingReasonsCustom2;

            @Expose
            @SerializedName("reporting_reasons_custom_1_name")
            public String reportingReasonsCustom1Name;
            @Expose
            @SerializedName("reporting_reasons_custom_2_name")
            public String reportingReasonsCustom2Name;
            @Expose
            @SerializedName("reporting_reasons_custom_1_description")
            public String reportingReasonsCustom1Description;
            @Expose
            @SerializedName("reporting_reasons_custom_2_description")
            public String reportingReasonsCustom2Description;

            /**
             * Return if this SDK version is supported, i.e. at least the minimum Android SDK version.
             * @return true if the SDK version is greater than or equal to the minimum Android SDK version
             */
            public boolean isSDKVersionSupported() {
                // Wraps the server's minimum in an SDKVersion so it can be ordered against the
                // current version; the string goes in exactly as Gson read it.
                SDKVersion minimumAndroidSDKVersion = new SDKVersion(this.minimumAndroidSdkVersion);
                // The running version is a literal in the code rather than read from elsewhere, so
                // the check always compares the server minimum against this exact string.
                SDKVersion currentSDKVersion = new SDKVersion("2.0.87");
                // Greater or equal: a current version equal to the minimum (both "2.0.87") returns
                // true, and only a lower one returns false.
                if (  currentSDKVersion.compareTo(minimumAndroidSDKVersion) >= 0){
                    // Any non-negative compareTo result ends here with true.
                    return true;
                } else {
                    // A negative compareTo result means the current version ranks below the
                    // server's minimum, so the caller is told this SDK is not supported.
                    return false;
                }
            }
        }
    }
}

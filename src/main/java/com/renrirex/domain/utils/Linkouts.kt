/*
 * Lists fixed link targets, each pairing a display title with an absolute URL, so callers can read
 * title and url from one constant or iterate the entries to build a link list.
 */
package com.renrirex.domain.utils

enum class Linkouts(val title: String, val url: String) {
    COOKIES("Cookie Policy", "https://www.broadcaster.example/app-term-cookie-policy"),
    PRIVACY_POLICY("Privacy Policy", "https://www.broadcaster.example/app-term-privacy-policy"),
    EDITORIAL_COMPLAINTS(
        "Complaints Policy",
        "https://www.broadcaster.example/app-editorial-complaints-policy"
    ),
    TERMS_OF_USE("Terms of Use", "https://www.broadcaster.example/app-term-terms-of-use"),
    COMMUNITY_RULES(
        "Community Rules",
        "https://www.broadcaster.example/app-term-community-rules-of-engagement"
    ),
    MEMBERSHIP_RULES("Membership Rules", "https://www.broadcaster.example/terms/membership-rules"),
    MY_ACCOUNT_URL("My account", "https://www.broadcaster.example/my-account"),
    WEBSITE("Website", "https://www.broadcaster.example/support"),
    GOOGLE_PLAY_SUBSCRIPTION(
        "Google Play subscription",
        "http://play.google.com/store/account/subscriptions"
    ),
    /**
     * PASSWORDLESS_AUTH_LEARN_MORE and PASSWORDLESS_AUTH_TERMS carry the same title and URL as
     * TERMS_OF_USE, so a lookup by title or url cannot tell these three apart; refer to the
     * constant itself.
     */
    PASSWORDLESS_AUTH_LEARN_MORE("Terms of Use", "https://www.broadcaster.example/app-term-terms-of-use"),
    PASSWORDLESS_AUTH_TERMS("Terms of Use", "https://www.broadcaster.example/app-term-terms-of-use")
}

package com.renrirex.uicomponents

/**
 * Selects which variant of the loyalty terms banner to render.
 */
enum class LoyaltyTermsBannerVariant {
    /** Home page variant. */
    HOME,

    /** Loyalty web view variant. */
    LOYALTY_WEBVIEW,
}

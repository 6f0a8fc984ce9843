package com.renrirex.uicomponents

/**
 * Which tappable link inside the loyalty terms banner was tapped.
 */
enum class LoyaltyTermsBannerLink {
    /** "Terms of use" link. */
    TERMS_OF_USE,

    /** "My Account" link. */
    MY_ACCOUNT,

    /** "Loyalty Points here" link. */
    LOYALTY_POINTS_HERE,
}

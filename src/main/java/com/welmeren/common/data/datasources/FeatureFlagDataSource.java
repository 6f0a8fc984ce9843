package com.welmeren.common.data.datasources;

import android.content.res.Resources;

import com.welmeren.common.R;

/**
 * Each flag is read from a boolean resource on every call and is never cached. The value therefore
 * follows the resource qualifiers of the current configuration. A missing resource id makes
 * Resources.getBoolean throw NotFoundException. Flag method numbers do not follow resource names,
 * so check the R.bool id before reusing one.
 */
public class FeatureFlagDataSource {

    public final Resources resources;

    public FeatureFlagDataSource(Resources resources) {
        this.resources = resources;
    }

    public boolean isFlag5() {
        return resources.getBoolean(R.bool.F);
    }

    public boolean isFlag6() {
        return resources.getBoolean(R.bool.o);
    }

    public boolean isFlag7() {
        return resources.getBoolean(R.bool.J);
    }

    public boolean isFlag8() {
        return resources.getBoolean(R.bool.K);
    }

    public boolean isFlag9() {
        return resources.getBoolean(R.bool.L);
    }

    public boolean isFlag10() {
        return resources.getBoolean(R.bool.M);
    }

    public boolean isFlag11() {
        return resources.getBoolean(R.bool.N);
    }

    public boolean isFlag12() {
        return resources.getBoolean(R.bool.S);
    }

    public boolean isFlag13() {
        return resources.getBoolean(R.bool.U);
    }

    public boolean isFlag14() {
        return resources.getBoolean(R.bool.V);
    }

    public boolean isFlag15() {
        return resources.getBoolean(R.bool.W);
    }

    public boolean isFlag16() {
        return resources.getBoolean(R.bool.T);
    }

    public boolean isFlag17() {
        return resources.getBoolean(R.bool.X);
    }

    public boolean isFlag18() {
        return resources.getBoolean(R.bool.b);
    }

    public boolean isFlag26() {
        return resources.getBoolean(R.bool.l);
    }

    public boolean isFlag32() {
        return resources.getBoolean(R.bool.m);
    }

    public boolean isFlag3() {
        return resources.getBoolean(R.bool.c);
    }

    public boolean isFlag40() {
        return resources.getBoolean(R.bool.h);
    }

    public boolean isFlag41() {
        return resources.getBoolean(R.bool.i);
    }

    public boolean isFlag44() {
        return resources.getBoolean(R.bool.p);
    }

    public boolean isFlag45() {
        return resources.getBoolean(R.bool.q);
    }

    public boolean isFlag21() {
        return resources.getBoolean(R.bool.a);
    }

    public boolean isFlag49() {
        return resources.getBoolean(R.bool.j);
    }

    public boolean isFlag50() {
        return resources.getBoolean(R.bool.G);
    }

    public boolean isFlag48() {
        return resources.getBoolean(R.bool.k);
    }

    public boolean isFlag52() {
        return resources.getBoolean(R.bool.u);
    }

    /**
     * Reads a different resource from isFlag52, so the two can differ.
     */
    public boolean isFlag52a() {
        return resources.getBoolean(R.bool.v);
    }

    public boolean isFlag53() {
        return resources.getBoolean(R.bool.w);
    }

    /**
     * Returns false whatever the resources say.
     */
    public boolean isAlwaysDisabledH() {
        return false;
    }

    /**
     * Returns false whatever the resources say.
     */
    public boolean isAlwaysDisabledP() {
        return false;
    }

    public boolean isFlag54() {
        return resources.getBoolean(R.bool.Q);
    }

    public boolean isFlag19() {
        return resources.getBoolean(R.bool.x);
    }

    public boolean isFlag55() { return resources.getBoolean(R.bool.y); }

    public boolean isFlag56() { return resources.getBoolean(R.bool.z); }

    public boolean isFlag51() {
        return resources.getBoolean(R.bool.n);
    }

    public boolean isFlag58() {
        return resources.getBoolean(R.bool.B);
    }

    public boolean isFlag59() {
        return resources.getBoolean(R.bool.C);
    }

    public boolean isFlag60() { return resources.getBoolean(R.bool.E); }

    public boolean isFlag61() {
        return resources.getBoolean(R.bool.I);
    }

    public boolean isFlag62() {
        return resources.getBoolean(R.bool.O);
    }

    public boolean isRentalsEnabled() {
        return resources.getBoolean(R.bool.rentals_enabled);
    }

    public boolean isRentalsV3Enabled() {
        return resources.getBoolean(R.bool.rentals_v3_enabled);
    }

    public boolean isPremiumEnabled() {
        return resources.getBoolean(R.bool.premium_enabled);
    }

    public boolean isWatchlistEnabled() {
        return resources.getBoolean(R.bool.watchlist_enabled);
    }

    public boolean isOfflineEnabled() {
        return resources.getBoolean(R.bool.offline_enabled);
    }

    public boolean isEntitledToPlans() {
        return resources.getBoolean(R.bool.entitled_to_plans);
    }

    public boolean getShouldValidateOnError() {
        return resources.getBoolean(R.bool.validate_on_error);
    }

    public boolean getShouldShowErrorMessage() {
        return resources.getBoolean(R.bool.show_error_message);
    }

    public boolean isAccountsEnabled() {
        return resources.getBoolean(R.bool.accounts_enabled);
    }

    public boolean isMmAuthEnabled() {
        return resources.getBoolean(R.bool.mm_auth_enabled);
    }

    /** Whether the older login screen offers registration. */
    public boolean isRegistrationEnabled() {
        return resources.getBoolean(R.bool.registration_enabled);
    }

    /** Whether the older register step asks for a phone number too. */
    public boolean isPhoneNumberEnabled() {
        return resources.getBoolean(R.bool.phone_number_enabled);
    }

    /** Whether a valid phone number may stand in for the e-mail address at registration. */
    public boolean isEmailOrPhoneAllowed() {
        return resources.getBoolean(R.bool.email_or_phone_allowed);
    }

    public boolean isGenderEnabled() {
        return resources.getBoolean(R.bool.gender_enabled);
    }

    public boolean isMarketingOptInEnabled() {
        return resources.getBoolean(R.bool.marketing_opt_in_enabled);
    }

    public boolean isInAppPurchasesEnabled() {
        return resources.getBoolean(R.bool.in_app_purchases_enabled);
    }

    public boolean isIapV3Enabled() {
        return resources.getBoolean(R.bool.iap_v3_enabled);
    }

    /** Whether the player asks the video-ad SDK for an ad before content. */
    public boolean isAdSdkEnabled() {
        return resources.getBoolean(R.bool.ad_sdk_enabled);
    }

    /** Whether the player asks FreeWheel for the ads of on-demand video. */
    public boolean isFreewheelEnabled() {
        return resources.getBoolean(R.bool.freewheel_enabled);
    }

    /** Whether the player shows a stream's overlay ad page over the controls. */
    public boolean isOverlayAdsEnabled() {
        return resources.getBoolean(R.bool.overlay_ads_enabled);
    }

    /**
     * Whether live channels that have an outside app play there rather than in the app's player.
     */
    public boolean isExternalPlayerEnabled() {
        return resources.getBoolean(R.bool.external_player_enabled);
    }

    /**
     * Whether programmes that need a subscription open their details instead of playing.
     */
    public boolean isNonSubscriberPlayback() {
        return resources.getBoolean(R.bool.non_subscriber_playback);
    }

    public boolean isFeatureUnavailable() {
        return resources.getBoolean(R.bool.feature_unavailable);
    }

    public boolean isAllPlansEnabled() {
        return resources.getBoolean(R.bool.all_plans_enabled);
    }

    public boolean isDownloadsEnabled() {
        return resources.getBoolean(R.bool.downloads_enabled);
    }

    public boolean isAlternativePlansEnabled() {
        return resources.getBoolean(R.bool.alternative_plans_enabled);
    }

    public boolean isChildLockEnabled() {
        return resources.getBoolean(R.bool.child_lock_enabled);
    }

    public boolean isChromecastEnabled() {
        return resources.getBoolean(R.bool.chromecast_enabled);
    }

    public boolean isMyVideosEnabled() {
        return resources.getBoolean(R.bool.my_videos_enabled);
    }

    /**
     * Whether the live tab is the new EPG (NewEpgLiveFrMobile) or the older EpgLiveFragment.
     */
    public boolean isNewEpgEnabled() {
        return resources.getBoolean(R.bool.new_epg_enabled);
    }

    /**
     * Whether a failed purchase ends the sign-in flow instead of falling back to the entitlements held.
     */
    public boolean isStrictPurchaseMode() {
        return resources.getBoolean(R.bool.strict_purchase_mode);
    }

    public boolean isUpsellEnabled() {
        return resources.getBoolean(R.bool.upsell_enabled);
    }

    public boolean isWebviewPlanPickerEnabled() {
        return resources.getBoolean(R.bool.webview_plan_picker_enabled);
    }

    /** Whether the show page plays its show (its watch button and the player). */
    public boolean isPlaybackEnabled() {
        return resources.getBoolean(R.bool.playback_enabled);
    }

    /** Whether the show page folds its subscription offer into a collapsed tile. */
    public boolean isSubscriptionCollapseEnabled() {
        return resources.getBoolean(R.bool.subscription_collapse_enabled);
    }

    public boolean isFreeContentEnabled() {
        return resources.getBoolean(R.bool.free_content_enabled);
    }

    /** Whether open-access content plays without an entitlement (no padlock, no free tag). */
    public boolean isOpenAccessEnabled() {
        return resources.getBoolean(R.bool.open_access_enabled);
    }

    public boolean isReferAFriendEnabled() {
        return resources.getBoolean(R.bool.refer_a_friend_enabled);
    }

    public boolean isZendeskEnabled() {
        return resources.getBoolean(R.bool.zendesk_enabled);
    }

    public boolean isFlagU() {
        return resources.getBoolean(R.bool.U);
    }

    /**
     * Whether receipts go to the new purchase endpoints.
     */
    public boolean getPurchaseFeatureFlag() {
        return resources.getBoolean(R.bool.purchase_feature_flag);
    }

    /** Whether tiles hide their free label. */
    public boolean isFreeLabelHidden() {
        return resources.getBoolean(R.bool.disable_free_tags);
    }

    /** Whether series tiles and sections show their episode count. */
    public boolean isEpisodeCountBadgeEnabled() {
        return resources.getBoolean(R.bool.show_episode_count);
    }

    /** Whether the older rails show play buttons on their tiles. */
    public boolean isNewSectionsLayoutEnabled() {
        return resources.getBoolean(R.bool.new_sections_layout_enabled);
    }

    /** Whether a channel section opens its show page rather than playing. */
    public boolean shouldShowChannelDetails() {
        return resources.getBoolean(R.bool.show_channel_details);
    }

    /** Whether grid tiles show their title and air date. */
    public boolean isShowTitleAndDateEnabled() {
        return resources.getBoolean(R.bool.show_tile_title_and_date);
    }

}

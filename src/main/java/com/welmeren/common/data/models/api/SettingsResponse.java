/*
 * Holds the app settings document, with one field per top-level JSON key. Most fields start with a
 * default object, so a missing key still leaves a non-null value. The getters fall into three
 * groups: some swap a fresh default in for null, some return the field as stored, and a few
 * reshape it, such as the ad list and the settings order with its built-in fallback.
 */
package com.welmeren.common.data.models.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.ads.GoogleAd;
import com.welmeren.common.data.models.api.models.AccountDeletionSettings;
import com.welmeren.common.data.models.api.models.AllowedAmazonLiveChannels;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ChromeCastSettings;
import com.welmeren.common.data.models.api.models.FireTvMarketingScreenImages;
import com.welmeren.common.data.models.api.models.HyperlinkTab;
import com.welmeren.common.data.models.api.models.MinimumAppVersionSettings;
import com.welmeren.common.data.models.api.models.CountdownSettings;
import com.welmeren.common.data.models.api.models.PlayNext;
import com.welmeren.common.data.models.api.models.PlayerTimeouts;
import com.welmeren.common.data.models.api.models.SettingsItemsOrder;
import com.welmeren.common.data.models.api.models.ShowFreeTagSetting;
import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.data.models.api.models.SourcepointCmpSettings;
import com.welmeren.common.data.models.api.models.StartUpPopUp;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.data.models.api.models.UpdateApp;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.cardrounding.AssetStyling;
import com.welmeren.common.data.models.api.models.competitions.CompetitionSettingsUrl;
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting;
import com.welmeren.common.data.models.api.models.marketingpreferences.MarketingPreferences;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodEnabled;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.data.models.api.models.subscribe.KeyImages;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.data.models.api.models.subscribe.Social;
import com.welmeren.common.data.models.api.models.subscribe.Theme;
import com.welmeren.common.data.models.api.models.youbora.YouboraAccountCodeSetting;
import com.welmeren.common.data.models.api.models.youbora.YouboraAppAnalytics;
import com.welmeren.common.data.models.api.models.youbora.YouboraCustomerNameSetting;
import com.welmeren.common.data.models.mmauth.UserFlowAuthSteps;

import java.util.Collections;
import java.util.List;

public class SettingsResponse {

    /**
     * When Gson builds this class through its implicit no-arg constructor, these initializers run
     * first and stay in place for missing keys. A key sent as JSON null still overwrites them with
     * null.
     */
    @SerializedName("user_migration")
    private UserMigration userMigration = new UserMigration();

    @SerializedName("user_migration_success")
    private UserMigrationSuccess userMigrationSuccess = new UserMigrationSuccess();

    @SerializedName("subscription_success")
    private SubscriptionSuccess subscriptionSuccess = new SubscriptionSuccess();

    @SerializedName("update_app")
    private UpdateApp updateApp = new UpdateApp();

    /**
     * Player timeouts, play-next and countdown settings all start as default objects, and their
     * getters have no null check.
     */
    @SerializedName("player_timeout")
    private PlayerTimeouts playerTimeouts = new PlayerTimeouts();

    @SerializedName("play_next")
    private PlayNext playNext = new PlayNext();

    @SerializedName("countdown_settings")
    private CountdownSettings countdownSettings = new CountdownSettings();

    /**
     * This field has no default, so it stays null when the key is absent; getGoogleAds turns that
     * into an empty list.
     */
    @SerializedName("display_advertising_320x50")
    private GoogleAd googleAd;

    @SerializedName("startup")
    private StartUpPopUp startUpPopUp = new StartUpPopUp();

    /**
     * Uses the same type as startup but is read from a separate key.
     */
    @SerializedName("deeplink_1")
    private StartUpPopUp deeplinkPopUp = new StartUpPopUp();

    /**
     * Like social, theme, both IAP entries, initialIapPage and keyImages, this field has no
     * default and no null check in its getter. A missing key therefore reaches callers as null.
     */
    @SerializedName("links")
    private Links links;

    @SerializedName("social")
    private Social social;

    /**
     * The key contains a space and must match the JSON exactly. The same holds for "minimum app
     * version".
     */
    @SerializedName("channel changer")
    private ChannelChanger channelChanger = new ChannelChanger();

    @SerializedName("chromecast")
    private ChromeCastSettings chromeCastSettings = new ChromeCastSettings();

    @SerializedName("minimum app version")
    private MinimumAppVersionSettings minimumAppVersionSettings = new MinimumAppVersionSettings();

    @SerializedName("theme")
    private Theme theme;

    /**
     * Two separate IAP configurations of the same type, read from iap_1 and iap_2.
     */
    @SerializedName("iap_1")
    private SettingsIap iap1;

    @SerializedName("iap_2")
    private SettingsIap iap2;

    @SerializedName("initial_iap_page")
    private InitialIapPage initialIapPage;

    @SerializedName("key_images")
    private KeyImages keyImages;

    /**
     * The field name differs from the key "amazon_links"; getAllowedAmazonLiveChannels returns it.
     */
    @SerializedName("amazon_links")
    private AllowedAmazonLiveChannels allowed = new AllowedAmazonLiveChannels();

    /**
     * Unlike the other defaults, this one is built through a two-argument constructor.
     */
    @SerializedName("firetv_marketing_screen_images")
    private FireTvMarketingScreenImages fireTvMarketingScreenImages = new FireTvMarketingScreenImages("", "");

    @SerializedName("npaw_account_code")
    private YouboraAccountCodeSetting youboraAccountCodeSetting = new YouboraAccountCodeSetting();

    @SerializedName("npaw_customer_name_group")
    private YouboraCustomerNameSetting youboraCustomerNameSetting = new YouboraCustomerNameSetting();

    @SerializedName("mail_online_cmp_settings")
    private MailOnlineCmpSetting mailOnlineCmpSetting = new MailOnlineCmpSetting();

    @SerializedName("marketing_preferences")
    private MarketingPreferences marketingPreferences = new MarketingPreferences();

    @SerializedName("competition_api")
    private CompetitionSettingsUrl competitionSettingsUrl = new CompetitionSettingsUrl();

    @SerializedName("account_deletion")
    private AccountDeletionSettings accountDeletionSettings = new AccountDeletionSettings();

    /**
     * Declared final and given a default here. Its getter returns it without a null check.
     */
    @SerializedName("asset_styling")
    private final AssetStyling assetStyling = new AssetStyling();

    @SerializedName("tiles_show_padlock")
    private ShowPadlockSetting showPadlockSetting = new ShowPadlockSetting();

    @SerializedName("tiles_free_tag")
    private ShowFreeTagSetting showFreeTagSetting = new ShowFreeTagSetting();

    /**
     * getUserFlowAuthSteps swaps in a fresh default when this field is null.
     */
    @SerializedName("user_flow")
    private UserFlowAuthSteps userFlowAuthSteps = new UserFlowAuthSteps();

    /**
     * Three keys share this type, one per platform key (firetv, androidtv, android_mobile), and
     * each has its own null-safe getter.
     */
    @SerializedName("sourcepoint_firetv")
    private SourcepointCmpSettings sourcepointFireTv = new SourcepointCmpSettings();

    @SerializedName("sourcepoint_androidtv")
    private SourcepointCmpSettings sourcepointAndroidTv = new SourcepointCmpSettings();

    @SerializedName("sourcepoint_android_mobile")
    private SourcepointCmpSettings sourcepointAndroidMobile = new SourcepointCmpSettings();

    /**
     * Its getter also substitutes a default order when the items string is empty, not only when
     * this field is null.
     */
    @SerializedName("settings_items")
    private SettingsItemsOrder settingsItemsOrder = new SettingsItemsOrder();

    /**
     * Starts as an empty ArrayList, so a reply without this key yields an empty list.
     */
    @SerializedName("menu_settings")
    private java.util.List<com.welmeren.common.data.models.api.models.Setting> menuSettings = new java.util.ArrayList<>();

    @SerializedName("npaw_app_analytics")
    private YouboraAppAnalytics youboraAppAnalytics = new YouboraAppAnalytics();

    /**
     * These three fields have no access modifier, so code in the same package can read them
     * directly and bypass the null-safe getters.
     */
    @SerializedName("ssai_vod_enabled")
    AmazonSsaiVodEnabled amazonSsaiVodEnabled = new AmazonSsaiVodEnabled();

    @SerializedName("ssai_vod_settings")
    AmazonSsaiVodSettings amazonSsaiVodSettings = new AmazonSsaiVodSettings();

    /**
     * Starts as a default object; getHyperlinkTab returns it without a null check.
     */
    @SerializedName("in_app_mobile_tablet_hyperlink_tab")
    HyperlinkTab hyperlinkTab = new HyperlinkTab();

    /**
     * When the field is null, this builds a new default object on every call and does not store
     * it, so changes made to it are lost. The other getters of this form behave the same way.
     */
    public AmazonSsaiVodEnabled getAmazonSsaiVodEnabled() {
        return amazonSsaiVodEnabled != null ? amazonSsaiVodEnabled : new AmazonSsaiVodEnabled();
    }

    public AmazonSsaiVodSettings getAmazonSsaiVodSettings() {
        return amazonSsaiVodSettings != null ? amazonSsaiVodSettings : new AmazonSsaiVodSettings();
    }

    /**
     * Same null fallback as above, with the condition written the other way round.
     */
    public CompetitionSettingsUrl getCompetitionSettingsUrl() {
        return competitionSettingsUrl == null ? new CompetitionSettingsUrl() : competitionSettingsUrl;
    }

    /**
     * Exposes the single ad as a list: null gives an empty list and an ad gives a one-element
     * list. Both are immutable, so callers cannot add to them.
     */
    public List<GoogleAd> getGoogleAds() {
        return googleAd == null
                ? Collections.emptyList()
                : Collections.singletonList(googleAd);
    }

    public MailOnlineCmpSetting getMailOnlineCmpSetting() {
        return mailOnlineCmpSetting != null ? mailOnlineCmpSetting : new MailOnlineCmpSetting();
    }

    public MarketingPreferences getMarketingPreferences() {
        return marketingPreferences != null ? marketingPreferences : new MarketingPreferences();
    }

    public SourcepointCmpSettings getSourcepointAndroidMobile() {
        return sourcepointAndroidMobile != null ? sourcepointAndroidMobile : new SourcepointCmpSettings();
    }

    public SourcepointCmpSettings getSourcepointAndroidTv() {
        return sourcepointAndroidTv != null ? sourcepointAndroidTv : new SourcepointCmpSettings();
    }

    public SourcepointCmpSettings getSourcepointFireTv() {
        return sourcepointFireTv != null ? sourcepointFireTv : new SourcepointCmpSettings();
    }

    public UserFlowAuthSteps getUserFlowAuthSteps() {
        return userFlowAuthSteps != null ? userFlowAuthSteps : new UserFlowAuthSteps();
    }

    public YouboraAccountCodeSetting getYouboraAccountCodeSetting() {
        return youboraAccountCodeSetting == null ? new YouboraAccountCodeSetting() : youboraAccountCodeSetting;
    }

    public YouboraAppAnalytics getYouboraAppAnalytics() {
        return youboraAppAnalytics == null ? new YouboraAppAnalytics() : youboraAppAnalytics;
    }

    public YouboraCustomerNameSetting getYouboraCustomerNameSetting() {
        return youboraCustomerNameSetting == null ? new YouboraCustomerNameSetting() : youboraCustomerNameSetting;
    }

    /**
     * From here on, most getters return fields as stored. Defaults cover missing keys, but a key
     * sent as null reaches callers as null.
     */
    public AccountDeletionSettings getAccountDeletionSettings() {
        return accountDeletionSettings;
    }

    public AllowedAmazonLiveChannels getAllowedAmazonLiveChannels() {
        return allowed;
    }

    public AssetStyling getAssetStyling() {
        return assetStyling;
    }

    public ChannelChanger getChannelChanger() {
        return channelChanger;
    }

    public ChromeCastSettings getChromeCastSettings() {
        return chromeCastSettings;
    }

    public StartUpPopUp getDeeplinkPopUp() {
        return deeplinkPopUp;
    }

    public FireTvMarketingScreenImages getFireTvMarketingScreenImages() {
        return fireTvMarketingScreenImages;
    }

    public HyperlinkTab getHyperlinkTab() {
        return hyperlinkTab;
    }

    /**
     * Null when iap_1 is absent, since no default is set; getIap2 behaves the same for iap_2.
     */
    public SettingsIap getIap1() {
        return iap1;
    }

    public SettingsIap getIap2() {
        return iap2;
    }

    public InitialIapPage getInitialIapPage() {
        return initialIapPage;
    }

    public KeyImages getKeyImages() {
        return keyImages;
    }

    public Links getLinks() {
        return links;
    }

    public MinimumAppVersionSettings getMinimumAppVersionSettings() {
        return minimumAppVersionSettings;
    }

    public CountdownSettings getCountdownSettings() {
        return countdownSettings;
    }

    public PlayNext getPlayNext() {
        return playNext;
    }

    public PlayerTimeouts getPlayerTimeouts() {
        return playerTimeouts;
    }

    /**
     * The settings menu's entries the app config adds (rate, share, pair TV...); empty when none.
     */
    public java.util.List<com.welmeren.common.data.models.api.models.Setting> getMenuSettings() {
        // When the field is null, this returns a new empty list on each call without storing it,
        // so items added to it are lost.
        return menuSettings != null ? menuSettings : new java.util.ArrayList<>();
    }

    public SettingsItemsOrder getSettingsItemsOrder() {
        // Falls back when the field is null or its items string is null or empty. The fallback is
        // a new object on each call, holding a comma-separated list of thirteen item keys that
        // starts auth, pairTV, terms.
        return settingsItemsOrder != null && !TextUtils.isEmpty(settingsItemsOrder.getSettingsItems()) ?
                settingsItemsOrder :
                new SettingsItemsOrder("auth,pairTV,terms,privacy,cookies,rate,share,settings,contactUs,referAFriend,cmp,sourcePoint,zenDesk");
    }

    public ShowFreeTagSetting getShowFreeTagSetting() {
        return showFreeTagSetting;
    }

    public ShowPadlockSetting getShowPadlockSetting() {
        return showPadlockSetting;
    }

    public Social getSocial() {
        return social;
    }

    /**
     * The startup and deeplink pop-ups both start as default objects, so these getters return
     * non-null unless the reply sends null.
     */
    public StartUpPopUp getStartUpPopUp() {
        return startUpPopUp;
    }

    public SubscriptionSuccess getSubscriptionSuccess() {
        return subscriptionSuccess;
    }

    public Theme getTheme() {
        return theme;
    }

    public UpdateApp getUpdateApp() {
        return updateApp;
    }

    /**
     * User migration and its success settings both start as default objects, so these getters
     * return non-null unless the reply sends null.
     */
    public UserMigration getUserMigration() {
        return userMigration;
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        return userMigrationSuccess;
    }
}

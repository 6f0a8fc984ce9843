/*
 * Stores the app's session tokens, account details, consent and opt-in flags, short viewing
 * histories and cached API responses in one SharedPreferences store. The start-up file is the
 * exception: it goes to a companion StartUpFileDataSource. Plain values are written directly.
 * Structured responses are turned into JSON with Gson and parsed back on each read, and most
 * getters fall back to an empty string, 0, false or null when the key is absent. Token, e-mail,
 * user id, settings, strings and country code writes use commit, which is synchronous; most other
 * writes use apply, which writes in the background. Reminder, permission and suggestion writes
 * read the current value, merge in the change and write the whole value back.
 */
package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.common.auth.MmUserAccountDetails;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminders;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscriptionUiModelV3;
import com.welmeren.common.presentation.models.SubscriptionsUiModelV3;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Completable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Holds no state of its own beyond the two injected stores, so every call reads or writes prefs
 * directly, and two instances over the same SharedPreferences see the same values.
 */
public class SharedPrefDataSource {

    private static final String LOGIN_TOKEN_KEY = "LOGIN_TOKEN_KEY";
    private static final String USER_EMAIL_KEY = "USER_EMAIL_KEY";
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME_KEY = "USER_NAME_KEY";

    private static final String MM_AUTH_USER_UUID_KEY = "MM_AUTH_USER_UUID_KEY";
    private static final String MM_AUTH_TOKEN_KEY = "MM_AUTH_TOKEN_KEY";
    private static final String MM_AUTH_REFRESH_TOKEN_KEY = "MM_AUTH_REFRESH_TOKEN_KEY";
    private static final String STRINGS_API_RESPONSE = "STRINGS_API_RESPONSE";
    private static final String REGION_API_RESPONSE = "REGION_API_RESPONSE";
    private static final String SETTINGS_API_RESPONSE = "SETTINGS_API_RESPONSE";
    private static final String EXTERNAL_USER_ID = "EXTERNAL_USER_ID";
    private static final String YOUBORA_APP_ANALYTICS_RESPONSE = "YOUBORA_APP_ANALYTICS_RESPONSE";
    private static final String CONTENT_DOWNLOADED_1 = "CONTENT_DOWNLOADED_1";
    private static final String CONTENT_DOWNLOADED_2 = "CONTENT_DOWNLOADED_2";
    private static final String CONTENT_DOWNLOADED_3 = "CONTENT_DOWNLOADED_3";
    private static final String LAST_CHANNEL_VIEWED_1 = "LAST_CHANNEL_VIEWED_1";
    private static final String LAST_CHANNEL_VIEWED_2 = "LAST_CHANNEL_VIEWED_2";
    private static final String LAST_CHANNEL_VIEWED_3 = "LAST_CHANNEL_VIEWED_3";
    private static final String LAST_SHOW_VIEWED_1 = "LAST_SHOW_VIEWED_1";
    private static final String LAST_SHOW_VIEWED_2 = "LAST_SHOW_VIEWED_2";
    private static final String LAST_SHOW_VIEWED_3 = "LAST_SHOW_VIEWED_3";
    private static final String TIME_ZONE_KEY = "TIME_ZONE_KEY";
    private static final String FAVOURITE_COUNTY = "FAVOURITE_COUNTY";
    private static final String GDPR_CONSENT = "GDPR_CONSENT";
    private static final String MARKETING_OPT_IN = "MARKETING_OPT_IN";
    private static final String NEWSLETTER_OPT_IN = "NEWSLETTER_OPT_IN";
    private static final String VIDEOS_WATCHED_COUNT_KEY = "VIDEOS_WATCHED_COUNT_KEY";
    private static final String CMP_PARAMS_KEY = "CMP_PARAMS_KEY";
    private static final String CMP_STATUS_KEY = "CMP_STATUS_KEY";
    private static final String PACKAGE_ACCESS_KEY = "PACKAGE_ACCESS_KEY";
    private static final String POP_UP_SHOWN_TIME_KEY = "POP_UP_SHOWN_TIME_KEY";
    private static final String FANSCORE_ACCESS_TOKEN_KEY = "FANSCORE_ACCESS_TOKEN_KEY";
    private static final String FANSCORE_REFRESH_TOKEN_KEY = "FANSCORE_REFRESH_TOKEN_KEY";
    private static final String TOKEN_EXPIRES_AT_KEY = "TOKEN_EXPIRES_AT_KEY";
    private static final String FAVOURITE_TEAM_KEY = "FAVOURITE_TEAM_KEY";
    private static final String CONTACT_FROM_CLIENT_OPT_IN = "CONTACT_FROM_CLIENT_OPT_IN";
    private static final String CONTACT_FROM_SPONSOR_OPT_IN = "CONTACT_FROM_SPONSOR_OPT_IN";
    private static final String CONTACT_FROM_SUPPORTED_CLUB_OPT_IN = "CONTACT_FROM_SUPPORTED_CLUB_OPT_IN";
    public static final String ACCOUNT_TYPE = "bfbs_account_type";
    public static final String DOWNLOAD_WIFI_ONLY = "DOWNLOAD_WIFI_ONLY";
    public static final String EVENT_REMINDERS = "EVENT_REMINDERS";
    public static final String LAST_PROMO_UI_DISPLAY_TIME = "LAST_PROMO_UI_DISPLAY_TIME";
    public static final String PERMISSIONS_REQUESTED = "PERMISSIONS_REQUESTED";
    public static final String SUBSCRIPTIONS_KEY = "SUBSCRIPTIONS_KEY";
    public static final String SUBSCRIPTIONS_KEY_V3 = "SUBSCRIPTIONS_KEY_V3";
    public static final String gaid = "gaid";
    public static final String cc = "cc";
    public static final String unique_install_id = "unique_install_id";
    public static final String AUTH_CONFIG = "AUTH_CONFIG";
    public static final String SEARCH_SUGGESTIONS_KEY = "SEARCH_SUGGESTIONS_KEY";
    public static final String ACCOUNT_CREATED_AT = "ACCOUNT_CREATED_AT";

    public SharedPreferences prefs;

    public StartUpFileDataSource startUpFileDataSource;

    public SharedPrefDataSource(SharedPreferences prefs, StartUpFileDataSource startUpFileDataSource) {
        this.prefs = prefs;
        this.startUpFileDataSource = startUpFileDataSource;
    }

    /**
     * Uses commit, so the token is on disk when the call returns; getLoginToken gives null until
     * this has run.
     */
    public void saveLoginToken(String token) {
        prefs.edit().putString(LOGIN_TOKEN_KEY, token).commit();
    }

    public void saveUserEmail(String email) {
        prefs.edit().putString(USER_EMAIL_KEY, email).commit();
    }

    /**
     * Keeps a signed-in account (the older login and register screens): its tokens, e-mail and id.
     */
    public Completable afterLogin(MmUserAccountDetails account) {
        // Nothing is written until the Completable is subscribed. The same access token goes to
        // both the login-token key and the auth-token key, so getLoginToken and getMmAuthToken
        // agree after sign-in.
        return Completable.fromAction(() -> {
            saveLoginToken(account.getLoginResponse().getAccessToken());
            saveMmAuthToken(account.getLoginResponse().getAccessToken());
            saveMmAuthRefreshToken(account.getLoginResponse().getRefreshToken());
            saveUserEmail(account.getMmUser().email);
            // Without a legacy id the stored user id is left as it was; saveUserId then picks its
            // key by the configured login type.
            if (account.getMmUser().legacyUserId != null) {
                saveUserId(String.valueOf(account.getMmUser().legacyUserId));
            }
        });
    }

    public void saveMmAuthToken(String token) {
        prefs.edit().putString(MM_AUTH_TOKEN_KEY, token).commit();
    }

    public void saveMmAuthRefreshToken(String token) {
        prefs.edit().putString(MM_AUTH_REFRESH_TOKEN_KEY, token).commit();
    }

    public void clearSearchSuggestions() {
        // Stores an empty set rather than removing the key; either way getSearchSuggestions
        // returns an empty set.
        prefs.edit().putStringSet(SEARCH_SUGGESTIONS_KEY, Collections.emptySet()).commit();
    }

    public void addSearchSuggestion(String newSuggestion) {
        // The set returned by getStringSet must not be changed in place, so it is copied before
        // the new entry is added. A duplicate suggestion leaves the set unchanged, and no order is
        // kept.
        Set<String> current = prefs.getStringSet(SEARCH_SUGGESTIONS_KEY, Collections.emptySet());

        HashSet<String> updated = new HashSet<>(current);
        updated.add(newSuggestion);

        prefs.edit().putStringSet(SEARCH_SUGGESTIONS_KEY, updated).commit();
    }

    /**
     * Returns the set held by SharedPreferences, which callers must not modify.
     */
    public Set<String> getSearchSuggestions() {
        return prefs.getStringSet(SEARCH_SUGGESTIONS_KEY, Collections.emptySet());
    }

    public void saveSubscriptionsV3(SubscriptionsUiModelV3 subscriptions) {
        // Only the periods map is stored; getSubscriptionsV3 rebuilds the model from that map plus
        // a ResourceProvider.
        String json = new Gson().toJson(subscriptions.getPeriods());
        prefs.edit().putString(SUBSCRIPTIONS_KEY_V3, json).apply();
    }


    public void saveSubscriptions(NewSubscriptionsUiModel subscriptions) {
        // Same layout as saveSubscriptionsV3, but under the older key, and read back by
        // getSubscriptions.
        String json = new Gson().toJson(subscriptions.getPeriods());
        prefs.edit().putString(SUBSCRIPTIONS_KEY, json).apply();
    }

    public void saveYouboraAnalyticsResponse(YouboraAnalyticsResponse response) {
        String json = new Gson().toJson(response);
        prefs.edit().putString(YOUBORA_APP_ANALYTICS_RESPONSE, json).apply();
    }

    /**
     * Delegates to the companion source, which also keeps the file in memory for later reads.
     */
    public void saveStartUpFile(StartUpFile startUpFile) {
        startUpFileDataSource.saveStartUpFile(startUpFile);
    }

    public void saveExternalUserId(String externalUserId) {
        prefs.edit().putString(EXTERNAL_USER_ID, externalUserId).apply();
    }

    public void saveRegionalConfig(RegionalConfig regionalConfig) {
        String json = new Gson().toJson(regionalConfig);
        prefs.edit().putString(REGION_API_RESPONSE, json).apply();
    }

    // Keeps the last three entries, newest first; a null id clears the history.
    public void saveContentDownloaded(String contentId) {
        // Example: with A, B, C stored, saving D gives D, A, B and drops C. On a first save, slots
        // two and three get empty strings. With a null id all three locals stay null, and
        // putString with null removes each key.
        String content1 = null;
        String content2 = null;
        if (contentId != null) {
            content1 = prefs.getString(CONTENT_DOWNLOADED_1, "");
            content2 = prefs.getString(CONTENT_DOWNLOADED_2, "");
        }
        prefs.edit().putString(CONTENT_DOWNLOADED_1, contentId).putString(CONTENT_DOWNLOADED_2, content1).putString(CONTENT_DOWNLOADED_3, content2).apply();
    }

    /**
     * Same three-slot rotation as saveContentDownloaded, applied to channel ids; a null id clears
     * all three slots.
     */
    public void saveLastChannelViewed(String channelId) {
        String lastChannelViewed1 = null;
        String lastChannelViewed2 = null;
        if (channelId != null) {
            lastChannelViewed1 = prefs.getString(LAST_CHANNEL_VIEWED_1, "");
            lastChannelViewed2 = prefs.getString(LAST_CHANNEL_VIEWED_2, "");
        }
        prefs.edit().putString(LAST_CHANNEL_VIEWED_1, channelId).putString(LAST_CHANNEL_VIEWED_2, lastChannelViewed1).putString(LAST_CHANNEL_VIEWED_3, lastChannelViewed2).apply();
    }

    public void saveFavouriteCounty(String county) {
        prefs.edit().putString(FAVOURITE_COUNTY, county).apply();
    }

    /**
     * Same three-slot rotation for show ids; a null id clears all three slots.
     */
    public void saveLastShowViewed(String showId) {
        String lastShowViewed1 = null;
        String lastShowViewed2 = null;
        if (showId != null) {
            lastShowViewed1 = prefs.getString(LAST_SHOW_VIEWED_1, "");
            lastShowViewed2 = prefs.getString(LAST_SHOW_VIEWED_2, "");
        }
        prefs.edit().putString(LAST_SHOW_VIEWED_1, showId).putString(LAST_SHOW_VIEWED_2, lastShowViewed1).putString(LAST_SHOW_VIEWED_3, lastShowViewed2).apply();
    }

    public void saveTimeZone(String timeZone) {
        prefs.edit().putString(TIME_ZONE_KEY, timeZone).apply();
    }

    public void saveVideosWatchedCount(int count) {
        prefs.edit().putInt(VIDEOS_WATCHED_COUNT_KEY, count).apply();
    }

    public void saveGdprConsent(String consent) {
        prefs.edit().putString(GDPR_CONSENT, consent).apply();
    }

    public void setMarketingOptIn(boolean optIn) {
        prefs.edit().putBoolean(MARKETING_OPT_IN, optIn).apply();
    }

    public void setNewsletterOptIn(boolean optIn) {
        prefs.edit().putBoolean(NEWSLETTER_OPT_IN, optIn).apply();
    }

    public void saveUserName(String name) {
        prefs.edit().putString(USER_NAME_KEY, name).commit();
    }

    /**
     * The key is chosen by the login type at call time: the uuid key under the V3 login, the
     * legacy key otherwise. getUserId makes the same test, so a value saved under one login type
     * is not seen under the other.
     */
    public void saveUserId(String id) {
        if (LoginType.isMmAuthV3(LoginConfiguration.LOGIN.getLoginType())) {
            prefs.edit().putString(MM_AUTH_USER_UUID_KEY, id).commit();
        } else {
            prefs.edit().putString(USER_ID, id).commit();
        }
    }

    public void setDownloadWifiOnly(boolean downloadOverWifiOnly) {
        prefs.edit().putBoolean(DOWNLOAD_WIFI_ONLY, downloadOverWifiOnly).commit();
    }

    /**
     * Rewrites the whole list. An existing pair is kept only if its minute0 time is still in the
     * future and its id differs, ignoring case, from the new one; then the new pair is appended.
     * Example: with ids x (past) and y (future) stored, adding y again leaves only the new y.
     * eventUniqueId must not be null.
     */
    public void addEventReminder(String eventUniqueId, long minute0, long minute1) {
        String serializedReminders = prefs.getString(EVENT_REMINDERS, "");
        List<LiveEventsReminderPair> pairs = new ArrayList<>();
        if (!TextUtils.isEmpty(serializedReminders)) {
            LiveEventsReminders deserialized = new Gson().fromJson(serializedReminders, LiveEventsReminders.class);
            for (LiveEventsReminderPair pair : deserialized.getReminderTimestamps()) {
                long timestamp = pair.getMinute0();
                // minute0 is compared with System.currentTimeMillis, so it is treated as epoch
                // milliseconds.
                if (timestamp > System.currentTimeMillis() && !eventUniqueId.equalsIgnoreCase(pair.getEventId())) {
                    pairs.add(pair);
                }
            }
        }
        pairs.add(new LiveEventsReminderPair(eventUniqueId, minute0, minute1));
        prefs.edit().putString(EVENT_REMINDERS, new Gson().toJson(new LiveEventsReminders(pairs))).apply();
    }

    public void saveAuthConfig(MmAuthConfigResponseUiModel authConfig) {
        String json = new Gson().toJson(authConfig);
        prefs.edit().putString(AUTH_CONFIG, json).apply();
    }

    public void saveGaid(String googleAdvertisingId) {
        prefs.edit().putString(gaid, googleAdvertisingId).apply();
    }

    public void saveSettingsResponse(SettingsResponse settingsResponse) {
        String json = new Gson().toJson(settingsResponse);
        // Uses commit, unlike most cached responses here, so the settings are on disk before the
        // call returns.
        prefs.edit().putString(SETTINGS_API_RESPONSE, json).commit();
    }

    public void clearStringsResponse() {
        // After removal, getStringsResponse returns null until a new response is saved.
        prefs.edit().remove(STRINGS_API_RESPONSE).commit();
    }

    public void saveStringsResponse(StringsApiResponse stringsResponse) {
        String json = new Gson().toJson(stringsResponse);
        prefs.edit().putString(STRINGS_API_RESPONSE, json).commit();
    }



    public void saveCountryCode(String countryCode) {
        prefs.edit().putString(cc, countryCode).commit();
    }

    public void saveUniqueInstallId(String installId) {
        prefs.edit().putString(unique_install_id, installId).apply();
    }

    /**
     * Merges the new names into the stored ones as a set union, so duplicates disappear and order
     * is not kept. Example: stored [a, b] plus [b, c] stores three names. When nothing is stored
     * yet, the given array is written as is, duplicates included.
     */
    public void addPermissionsRequested(String[] permissions) {
        String serializedPermissions;
        Gson gson = new Gson();
        String serializedStoredPermissions = prefs.getString(PERMISSIONS_REQUESTED, "");
        if (!TextUtils.isEmpty(serializedStoredPermissions)) {
            String[] storedPermissions = gson.fromJson(serializedStoredPermissions, String[].class);
            Set<String> set = new HashSet<>(Arrays.asList(storedPermissions));
            set.addAll(Arrays.asList(permissions));
            String[] toStore = new String[set.size()];
            set.toArray(toStore);
            serializedPermissions = gson.toJson(toStore);
        } else {
            serializedPermissions = gson.toJson(permissions);
        }
        prefs.edit().putString(PERMISSIONS_REQUESTED, serializedPermissions).apply();
    }

    public String getLoginToken() {
        // Null, not an empty string, when no token has been saved.
        return prefs.getString(LOGIN_TOKEN_KEY, null);
    }

    public String getUserEmail() {
        return prefs.getString(USER_EMAIL_KEY, "");
    }

    public String getUserId() {
        // The defaults differ by branch: an empty string for the V3 key and null for the legacy
        // key, so callers may need to check for both.
        if (LoginType.isMmAuthV3(LoginConfiguration.LOGIN.getLoginType())) {
            return prefs.getString(MM_AUTH_USER_UUID_KEY, "");
        } else {
            return prefs.getString(USER_ID, null);
        }
    }

    public String getUserName() {
        return prefs.getString(USER_NAME_KEY, "");
    }

    public String getMmAuthToken() {
        return prefs.getString(MM_AUTH_TOKEN_KEY, "");
    }

    public String getMmAuthRefreshToken() {
        return prefs.getString(MM_AUTH_REFRESH_TOKEN_KEY, "");
    }

    public SettingsResponse getSettingsResponse() {
        // Gson parses an empty string to null, so this returns null when nothing is stored;
        // malformed JSON throws instead of falling back.
        String json = prefs.getString(SETTINGS_API_RESPONSE, "");
        return new Gson().fromJson(json, SettingsResponse.class);
    }

    public StringsApiResponse getStringsResponse() {
        // Null when nothing is stored, as with getSettingsResponse, including after
        // clearStringsResponse.
        String json = prefs.getString(STRINGS_API_RESPONSE, "");
        return new Gson().fromJson(json, StringsApiResponse.class);
    }

    public MmAuthConfigResponseUiModel getAuthConfig() {
        // Null when no auth config has been saved.
        String json = prefs.getString(AUTH_CONFIG, "");
        return new Gson().fromJson(json, MmAuthConfigResponseUiModel.class);
    }

    public String getExternalUserId() {
        return prefs.getString(EXTERNAL_USER_ID, "");
    }

    public String getGaid() {
        return prefs.getString(gaid, "");
    }

    public RegionalConfig getRegionalConfig() {
        // Null when no regional config has been saved.
        String json = prefs.getString(REGION_API_RESPONSE, "");
        return new Gson().fromJson(json, RegionalConfig.class);
    }

    public StartUpFile getStartUpFile() {
        return startUpFileDataSource.getStartUpFile();
    }

    /**
     * The stored JSON maps each key to a list of subscriptions. Any exception while parsing or
     * building the model is logged and replaced by a model over an empty map.
     */
    public NewSubscriptionsUiModel getSubscriptions(ResourceProvider resourceProvider) {
        try {
            // The anonymous TypeToken subclass keeps the full generic map type, which Gson needs
            // to build NewSubscriptionUiModel elements instead of plain maps.
            Type type = new TypeToken<Map<String, List<NewSubscriptionUiModel>>>() {
            }.getType();
            Map<String, List<NewSubscriptionUiModel>> subs = new Gson().fromJson(prefs.getString(SUBSCRIPTIONS_KEY, ""), type);
            return new NewSubscriptionsUiModel(subs, resourceProvider);
        } catch (Exception e) {
            Timber.e("Failed to read subs");
            return new NewSubscriptionsUiModel(Collections.emptyMap(), resourceProvider);
        }
    }

    /**
     * Same as getSubscriptions, but for the V3 key and model.
     */
    public SubscriptionsUiModelV3 getSubscriptionsV3(ResourceProvider resourceProvider) {
        try {
            Type type = new TypeToken<Map<String, List<SubscriptionUiModelV3>>>() {
            }.getType();
            Map<String, List<SubscriptionUiModelV3>> subs = new Gson().fromJson(prefs.getString(SUBSCRIPTIONS_KEY_V3, ""), type);
            return new SubscriptionsUiModelV3(subs, resourceProvider);
        } catch (Exception e) {
            Timber.e("Failed to read subs");
            return new SubscriptionsUiModelV3(Collections.emptyMap(), resourceProvider);
        }
    }

    /**
     * A parse failure is logged and gives null; an empty store also gives null through Gson.
     */
    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        try {
            Type type = new TypeToken<YouboraAnalyticsResponse>() {
            }.getType();
            return new Gson().fromJson(prefs.getString(YOUBORA_APP_ANALYTICS_RESPONSE, ""), type);
        } catch (Exception e) {
            Timber.e("Failed to parse the stored analytics response");
            return null;
        }

    }

    public int getVideosWatchedCount() {
        // 0 before the first save.
        return prefs.getInt(VIDEOS_WATCHED_COUNT_KEY, 0);
    }


    public String getFavouriteCounty() {
        return prefs.getString(FAVOURITE_COUNTY, "");
    }

    public String getGdprConsent() {
        return prefs.getString(GDPR_CONSENT, "");
    }

    public boolean isMarketingOptIn() {
        return prefs.getBoolean(MARKETING_OPT_IN, false);
    }

    public boolean isNewsletterOptIn() {
        return prefs.getBoolean(NEWSLETTER_OPT_IN, false);
    }


    public String getTimeZone() {
        // With nothing stored, this falls back to the device's current default zone id, so the
        // result can change between calls until saveTimeZone runs.
        return prefs.getString(TIME_ZONE_KEY, TimeZone.getDefault().getID());
    }

    public String getCountryCode() {
        return prefs.getString(cc, "");
    }

    public String getUniqueInstallId() {
        return prefs.getString(unique_install_id, "");
    }

    public void saveLastPromoUiDisplayTime(long lastDisplayTime) {
        prefs.edit().putLong(LAST_PROMO_UI_DISPLAY_TIME, lastDisplayTime).apply();
    }

    /**
     * An empty array when nothing is stored; otherwise the array parsed from the saved JSON.
     */
    public String[] getPermissionsRequested() {
        Gson gson = new Gson();
        String serialized = prefs.getString(PERMISSIONS_REQUESTED, "");
        if (TextUtils.isEmpty(serialized)) {
            return new String[0];
        }
        return gson.fromJson(serialized, String[].class);
    }

    public void saveAccountCreatedAt(String createdAt) {
        prefs.edit().putString(ACCOUNT_CREATED_AT, createdAt).apply();
    }

    public String getAccountCreatedAt() {
        return prefs.getString(ACCOUNT_CREATED_AT, "");
    }

    public String getAccountType() {
        return prefs.getString(ACCOUNT_TYPE, "");
    }

    public void saveAccountType(String accountType) {
        prefs.edit().putString(ACCOUNT_TYPE, accountType).apply();
    }


    /**
     * Returns the first pair whose id matches, ignoring case, even one whose time has passed,
     * because only add and remove prune old pairs. Returns null when there is no match or nothing
     * is stored. eventId must not be null.
     */
    public LiveEventsReminderPair getEventReminder(String eventId) {
        String serializedReminders = prefs.getString(EVENT_REMINDERS, "");
        if (!TextUtils.isEmpty(serializedReminders)) {
            LiveEventsReminders deserialized = new Gson().fromJson(serializedReminders, LiveEventsReminders.class);
            for (LiveEventsReminderPair pair : deserialized.getReminderTimestamps()) {
                if (eventId.equalsIgnoreCase(pair.getEventId())) {
                    return pair;
                }
            }
        }
        return null;
    }

    public boolean isDownloadWifiOnly() {
        // Reads as true until setDownloadWifiOnly stores false.
        return prefs.getBoolean(DOWNLOAD_WIFI_ONLY, true);
    }

    public long getLastPromoUiDisplayTime() {
        // 0 when no display time has been saved.
        return prefs.getLong(LAST_PROMO_UI_DISPLAY_TIME, 0L);
    }

    /**
     * Uses the same filter as addEventReminder, so besides dropping eventId it also drops every
     * reminder whose minute0 is not in the future. With nothing stored it writes nothing.
     */
    public void removeEventReminder(String eventId) {
        String serializedReminders = prefs.getString(EVENT_REMINDERS, "");
        if (TextUtils.isEmpty(serializedReminders)) {
            return;
        }
        LiveEventsReminders deserialized = new Gson().fromJson(serializedReminders, LiveEventsReminders.class);
        List<LiveEventsReminderPair> pairs = new ArrayList<>();
        for (LiveEventsReminderPair pair : deserialized.getReminderTimestamps()) {
            long timestamp = pair.getMinute0();
            if (timestamp > System.currentTimeMillis() && !eventId.equalsIgnoreCase(pair.getEventId())) {
                pairs.add(pair);
            }
        }
        prefs.edit().putString(EVENT_REMINDERS, new Gson().toJson(new LiveEventsReminders(pairs))).apply();
    }

    public void setCmpParams(String params) {
        prefs.edit().putString(CMP_PARAMS_KEY, params).apply();
    }

    /**
     * The last consent action of the consent library, handed to its hooks on resume; empty when none.
     */
    public String getCmpStatus() {
        return prefs.getString(CMP_STATUS_KEY, "");
    }

    /**
     * "All" for an account type that opens every package (vip); empty otherwise.
     */
    public void setPackageAccess(String packageAccess) {
        prefs.edit().putString(PACKAGE_ACCESS_KEY, packageAccess).apply();
    }

    public String getPackageAccess() {
        return prefs.getString(PACKAGE_ACCESS_KEY, "");
    }

    public long getPopUpShownTime() {
        // 0 when no time has been saved.
        return prefs.getLong(POP_UP_SHOWN_TIME_KEY, 0L);
    }

    public void setPopUpShownTime(long time) {
        prefs.edit().putLong(POP_UP_SHOWN_TIME_KEY, time).apply();
    }

    public void setFanscoreAccessToken(String token) {
        prefs.edit().putString(FANSCORE_ACCESS_TOKEN_KEY, token).apply();
    }

    public void setFanscoreRefreshToken(String token) {
        prefs.edit().putString(FANSCORE_REFRESH_TOKEN_KEY, token).apply();
    }

    /**
     * When the sign-in token expires (the service's time), or 0 when it did not say.
     */
    public void setTokenExpiresAt(Integer expiresAt) {
        prefs.edit().putInt(TOKEN_EXPIRES_AT_KEY, expiresAt == null ? 0 : expiresAt).apply();
    }

    public void setFavouriteTeam(String team) {
        prefs.edit().putString(FAVOURITE_TEAM_KEY, team).apply();
    }

    public void setContactFromClientOptIn(boolean optIn) {
        prefs.edit().putBoolean(CONTACT_FROM_CLIENT_OPT_IN, optIn).apply();
    }

    public void setContactFromSponsorOptIn(boolean optIn) {
        prefs.edit().putBoolean(CONTACT_FROM_SPONSOR_OPT_IN, optIn).apply();
    }

    public void setContactFromSupportedClubOptIn(boolean optIn) {
        prefs.edit().putBoolean(CONTACT_FROM_SUPPORTED_CLUB_OPT_IN, optIn).apply();
    }
}

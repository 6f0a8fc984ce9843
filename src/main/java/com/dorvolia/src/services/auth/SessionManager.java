package com.dorvolia.src.services.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.google.gson.Gson;

/**
 * The logged-in session, kept in the SDK's preferences: the access and refresh tokens, the user's
 * id and profile with the time it was last refreshed, and the visitor id of this install. A
 * session exists while an access token is stored.
 */
public class SessionManager {
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_UUID = "user_uuid";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_LAST_USER_REFRESH = "last_user_refresh";
    private static final String KEY_VISITOR_ID = "visitor_id";

    private static SessionManager instance;
    private final Gson gson = new Gson();

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return DorvoLia.context.getSharedPreferences(Constants.NEW_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String authToken, String refreshToken) {
        preferences().edit().putString(KEY_AUTH_TOKEN, authToken).putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public boolean isLoggedIn() {
        return DorvoLia.context != null && getAuthToken() != null;
    }

    public String getAuthToken() {
        return preferences().getString(KEY_AUTH_TOKEN, null);
    }

    public String getRefreshToken() {
        return preferences().getString(KEY_REFRESH_TOKEN, null);
    }

    public String getUserUUID() {
        return preferences().getString(KEY_USER_UUID, null);
    }

    public void setUserUUID(String userUUID) {
        preferences().edit().putString(KEY_USER_UUID, userUUID).apply();
    }

    public UserResponse getCurrentUser() {
        String json = preferences().getString(KEY_CURRENT_USER, null);
        return json == null ? null : gson.fromJson(json, UserResponse.class);
    }

    /** Keeps the user's profile and the time of this refresh. */
    public void setCurrentUser(UserResponse user) {
        preferences().edit()
                .putString(KEY_CURRENT_USER, user == null ? null : gson.toJson(user))
                .putLong(KEY_LAST_USER_REFRESH, System.currentTimeMillis())
                .apply();
    }

    /** When the user's profile was last stored, in epoch milliseconds; null before the first time. */
    public Long getLastUserRefresh() {
        SharedPreferences preferences = preferences();
        return preferences.contains(KEY_LAST_USER_REFRESH) ? preferences.getLong(KEY_LAST_USER_REFRESH, 0) : null;
    }

    public String getVisitorId() {
        return preferences().getString(KEY_VISITOR_ID, null);
    }

    public void setVisitorId(String visitorId) {
        preferences().edit().putString(KEY_VISITOR_ID, visitorId).apply();
    }

    /** Ends the session: the tokens, the user and the user's profile go; the visitor id stays. */
    public void logout() {
        preferences().edit()
                .remove(KEY_AUTH_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_USER_UUID)
                .remove(KEY_CURRENT_USER)
                .remove(KEY_LAST_USER_REFRESH)
                .apply();
    }
}

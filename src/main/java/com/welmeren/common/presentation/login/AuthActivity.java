package com.welmeren.common.presentation.login;

import com.welmeren.common.data.models.mmauth.MmAuthToken;

/**
 * What the sign-in web pages (MmAuthLoginFragment) report to the screen hosting them: its activity,
 * or the sign-in dialog that set itself with setAuthActivity.
 */
public interface AuthActivity {
    void onUserLoggedIn(MmAuthToken token);

    void onUserRegistered(MmAuthToken token);

    void onUserLogout();

    void onPlanPicked(String result);

    void onError(Throwable e);
}

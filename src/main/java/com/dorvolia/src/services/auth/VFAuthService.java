/*
 * Declares the comments session's auth calls as an asynchronous API. Each login, sign-up and reset
 * takes its own nested callback interface, whose onSuccess receives that call's response type and
 * whose onError receives a NetworkError. Implementations and callers share these nested types.
 * refreshToken is the one call that returns its result directly instead of through a callback.
 * logout and initialize report nothing back to the caller.
 */
package com.dorvolia.src.services.auth;

import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginResponse;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginResponse;
import com.dorvolia.src.model.network.authentication.signup.SignUpResponse;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;

/**
 * The comments session of the host's user: its login status, the logins (the host's session cookie,
 * e-mail and password, OpenID, LoginRadius, social), sign-up, password reset and logout.
 */
public interface VFAuthService {
    /**
     * The only callback here without onError: it receives just the logged-in flag and the user's
     * UUID, so a caller never gets a NetworkError through it.
     */
    interface UserLoginStatusCallback {
        void onSuccess(boolean isLoggedIn, String userUUID);
    }

    interface CookieLoginCallback {
        void onSuccess(CookieLoginResponse response);
        void onError(NetworkError err);
    }

    interface LoginCallback {
        void onSuccess(LoginResponse response);
        void onError(NetworkError err);
    }

    interface SignUpCallback {
        void onSuccess(SignUpResponse response);
        void onError(NetworkError err);
    }

    interface OpenIdLoginCallback {
        void onSuccess(OpenIdLoginResponse response);
        void onError(NetworkError err);
    }

    interface LoginRadiusLoginCallback {
        void onSuccess(LoginRadiusLoginResponse response);
        void onError(NetworkError err);
    }

    interface SocialLoginCallback {
        void onSuccess(SocialLoginResponse response);
        void onError(NetworkError err);
    }

    /**
     * Unlike the login callbacks, onSuccess here carries no response object, only the fact that
     * the call succeeded.
     */
    interface PasswordResetCallback {
        void onSuccess();
        void onError(NetworkError err);
    }

    void initialize();

    void getUserLoginStatus(UserLoginStatusCallback callback);

    void openIdLogin(String token, OpenIdLoginCallback callback);

    void loginRadiusLogin(String token, LoginRadiusLoginCallback callback);

    void socialLogin(String accessToken, SocialLoginCallback callback);

    void cookieLogin(String cookieValue, CookieLoginCallback callback);

    /**
     * Takes the same parameters as performCookieLogin below; the overload above leaves out the
     * cookie name.
     */
    void cookieLogin(String cookieValue, String cookieName, CookieLoginCallback callback);

    void performCookieLogin(String cookieValue, String cookieName, CookieLoginCallback callback);

    void login(String email, String password, LoginCallback callback);

    /**
     * Takes no callback, so the caller is not told how the logout ends.
     */
    void logout();

    void signup(String username, String email, String password, SignUpCallback callback);

    void passwordReset(String email, PasswordResetCallback callback);

    /** Renews the session's tokens with the refresh token, on the calling thread; true when renewed. */
    boolean refreshToken();
}

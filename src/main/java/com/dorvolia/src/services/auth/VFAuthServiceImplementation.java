/*
 * Performs the user authentication flows as a singleton: several login variants, signup, logout,
 * synchronous token refresh and password reset. initialize must run before any other method,
 * because the Retrofit services and SessionManager it assigns start out null. Each login variant
 * enqueues a request. On success it stores the user UUID, the user and the tokens in
 * SessionManager, records analytics, broadcasts "USER_AUTH_CHANGE" and then calls the callback. On
 * failure it picks a message from the parsed error body and reports it. Social login chains three
 * requests: a profile lookup, a third-party callback registration and the social login call.
 */
package com.dorvolia.src.services.auth;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.ApiError;
import com.dorvolia.src.model.network.analytics.ingest.EventLoginType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginRequest;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginRequest;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
import com.dorvolia.src.model.network.authentication.loginRadiusProfile.LoginRadiusProfileResponse;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginRequest;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginResponse;
import com.dorvolia.src.model.network.authentication.logout.LogoutResponse;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginRequest;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginResponse;
import com.dorvolia.src.model.network.authentication.refreshToken.RefreshTokenResponse;
import com.dorvolia.src.model.network.authentication.signup.SignUpRequest;
import com.dorvolia.src.model.network.authentication.signup.SignUpResponse;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginRequest;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.logging.LoggingService;
import com.dorvolia.src.services.network.NetworkErrorUtils;
import com.dorvolia.src.services.network.clients.AuthRestClient;
import com.dorvolia.src.services.network.clients.LoginRadiusRestClient;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.AuthApiService;
import com.dorvolia.src.services.network.services.LoginRadiusApiService;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.services.users.VFUsersService;

import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VFAuthServiceImplementation implements VFAuthService {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one
     * session manager and one set of API services.
     */
    private static VFAuthServiceImplementation instance;

    /**
     * Stays null until initialize runs. Calling a login or status method earlier throws a
     * NullPointerException.
     */
    private SessionManager sessionManager;
    private MainApiService mainApiService;
    private AuthApiService authApiService;
    private LoginRadiusApiService loginRadiusApiService;
    /**
     * These three fields copy DorvoLia statics when the instance is built. getInstance must
     * therefore run after the SDK has set them, and later changes to those statics are not seen
     * here.
     */
    private AnalyticsService analyticsService = DorvoLia.analyticsService;
    private LoggingService loggingService = DorvoLia.loggingService;
    private VFUsersService usersService = DorvoLia.usersService;

    /**
     * Building the instance captures the DorvoLia analytics, logging and users services, so the
     * first call fixes which instances this class uses.
     */
    public static VFAuthServiceImplementation getInstance() {
        if (instance == null) {
            instance = new VFAuthServiceImplementation();
        }

        return instance;
    }

    @Override
    public void initialize() {
        // Also fetches the other singletons' services. Calling initialize again replaces these
        // fields with whatever those getInstance calls return at that time.
        this.sessionManager = SessionManager.getInstance();
        this.mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        this.authApiService = AuthRestClient.getInstance().createService(AuthApiService.class);
        this.loginRadiusApiService = LoginRadiusRestClient.getInstance().createService(LoginRadiusApiService.class);
    }

    @Override
    public void getUserLoginStatus(UserLoginStatusCallback callback) {
        if (!sessionManager.isLoggedIn()) {
            callback.onSuccess(false, null);
            return;
        }

        String userId = sessionManager.getUserUUID();
        if (userId == null) {
            callback.onSuccess(false, null);
            return;
        }

        callback.onSuccess(true, userId);
    }

    @Override
    public void openIdLogin(String token, OpenIdLoginCallback callback) {
        OpenIdLoginRequest request = new OpenIdLoginRequest(token);
        // Every main API call in this class passes the site domain and the same false, true flags,
        // so a new endpoint should follow the same pattern.
        Call<OpenIdLoginResponse> openIdLoginResponseCall = mainApiService.openIdLogin(DorvoLia.siteDomain, request, false, true);
        openIdLoginResponseCall.enqueue(new Callback<OpenIdLoginResponse>() {
            @Override
            public void onResponse(Call<OpenIdLoginResponse> call, Response<OpenIdLoginResponse> response) {
                // A successful status with an empty body is treated as a failure and goes through
                // error parsing.
                if (response.isSuccessful() && response.body() != null) {
                    // A new user is logged as a signup before the login success, so a first login
                    // produces both events.
                    if (response.body().result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.oauth.toString());
                    }

                    // The UUID, the user and the tokens are all stored before the broadcast and
                    // the callback, so listeners that read SessionManager see the new session.
                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    // Message precedence: the formatted error data when its permanent field is
                    // set, otherwise the top-level error string, otherwise the fixed text. For
                    // example, an error with no errorData and error "bad token" yields "bad
                    // token".
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "OpenID login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.oauth.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<OpenIdLoginResponse> call, Throwable t) {
                // Analytics gets an empty message here, while the callback gets the throwable's
                // localized message, which may be null.
                analyticsService.logLoginFailure(EventLoginType.oauth.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void loginRadiusLogin(String token, LoginRadiusLoginCallback callback) {
        LoginRadiusLoginRequest request = new LoginRadiusLoginRequest(token);
        Call<LoginRadiusLoginResponse> openIdLoginResponseCall = mainApiService.loginRadiusLogin(DorvoLia.siteDomain, request, false, true);
        openIdLoginResponseCall.enqueue(new Callback<LoginRadiusLoginResponse>() {
            @Override
            public void onResponse(Call<LoginRadiusLoginResponse> call, Response<LoginRadiusLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius.toString());
                    }

                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "LoginRadius login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<LoginRadiusLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void socialLogin(String accessToken, SocialLoginCallback callback) {
        String apiCredentials = "YOUR_LOGINRADIUS_API_KEY";

        // The first step goes to the LoginRadius API service, not the main API, to look up the
        // profile behind the access token.
        Call<LoginRadiusProfileResponse> loginRadiusProfileResponseCall = loginRadiusApiService.loginRadiusProfile(apiCredentials, accessToken);
        loginRadiusProfileResponseCall.enqueue(new Callback<LoginRadiusProfileResponse>() {
            @Override
            public void onResponse(Call<LoginRadiusProfileResponse> call, Response<LoginRadiusProfileResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only the first identity is used. An empty list ends the flow with a failure
                    // and never reaches registration or login.
                    if (response.body().identities.size() > 0) {
                        LoginRadiusProfileResponse.LoginRadiusProfileIdentity identity = response.body().identities.get(0);

                        // Builds a comma-joined token with an empty fourth field. With access
                        // token "abc", provider "p1", id "42" and site UUID "AB-CD", the result is
                        // "abc,p1,42,,ab-cd".
                        String token = accessToken + "," + identity.provider + "," + identity.id + ",," + DorvoLia.siteUUID.toLowerCase();

                        // Passes both tokens: registration uses the original access token, and the
                        // later social login uses the combined one.
                        registerThirdPartyCallback(accessToken, token, callback);
                    } else {
                        analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(),"");
                        callback.onError(new NetworkError("No identities found"));
                    }
                } else {
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "Social login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<LoginRadiusProfileResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Any HTTP response, including an error status, continues with the combined token, and so
     * does a transport failure.
     */
    private void registerThirdPartyCallback(String accessToken, String newToken, SocialLoginCallback callback) {
        // Sends an empty first argument. The lowercased site UUID matches the one embedded in the
        // combined token.
        Call<Void> thirdPartyCallbackCall = authApiService.thirdPartyCallback(
                "",
                accessToken,
                "YOUR_THIRD_PARTY_APP_KEY",
                DorvoLia.siteUUID.toLowerCase()
        );

        thirdPartyCallbackCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                performSocialLoginCall(newToken, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                performSocialLoginCall(newToken, callback);
            }
        });
    }

    /**
     * The accessToken parameter here receives the combined token built in socialLogin, not the raw
     * LoginRadius token.
     */
    private void performSocialLoginCall(String accessToken, SocialLoginCallback callback) {
        SocialLoginRequest request = new SocialLoginRequest(accessToken);
        Call<SocialLoginResponse> socialLoginResponseCall = mainApiService.socialLogin(DorvoLia.siteDomain, request, false, true);
        socialLoginResponseCall.enqueue(new Callback<SocialLoginResponse>() {
            @Override
            public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // A new user is recorded under the social type, the same type used for every
                    // failure in this chain.
                    if (response.body().result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius_social.toString());
                    }

                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    // Uses the same message precedence as the other logins, with "Social login
                    // failed" as the fallback. That fallback is shared with the profile-lookup
                    // step, so the message alone does not show which request failed.
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "Social login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Method for logging in using a restricted cookie. Cookie name is by default set to "viafouraDefinedCookie"
     * @param cookieValue Value of the cookie to be sent to the backend
     * @param callback Callback
     */
    @Override
    public void cookieLogin(String cookieValue, CookieLoginCallback callback) {
        performCookieLogin(cookieValue, "viafouraDefinedCookie", callback);
    }

    /**
     * Method for logging in using a restricted cookie. Cookie name can be chosen when calling this method.
     * @param cookieValue Value of the cookie to be sent to the backend
     * @param cookieName Name of the cookie to be sent to the backend
     * @param callback Callback
     */
    @Override
    public void cookieLogin(String cookieValue, String cookieName, CookieLoginCallback callback) {
        performCookieLogin(cookieValue, cookieName, callback);
    }

    /**
     * Method for logging in using a restricted cookie. Cookie name can be chosen when calling this method.
     * @param cookieValue Value of the cookie to be sent to the backend
     * @param cookieName Name of the cookie to be sent to the backend
     * @param callback Callback
     */
    @Override
    public void performCookieLogin(String cookieValue, String cookieName, CookieLoginCallback callback) {
        // Both cookieLogin overloads end here. The cookie name and value go together in the
        // request body.
        CookieLoginRequest request = new CookieLoginRequest(cookieValue, cookieName);

        Call<CookieLoginResponse> cookieLoginResponseCall = mainApiService.cookieLogin(DorvoLia.siteDomain, request, false, true);
        cookieLoginResponseCall.enqueue(new Callback<CookieLoginResponse>() {
            @Override
            public void onResponse(Call<CookieLoginResponse> call, Response<CookieLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // As with the other token logins, a new user is logged as a cookie signup
                    // before the login success.
                    if (response.body().result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.cookie.toString());
                    }

                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    ApiError error = NetworkErrorUtils.parseError(response);
                    // The fallback text differs from the other flows, so callers can tell a cookie
                    // failure from a password failure when the server sends no parsable error.
                    String message = "Cookie Login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }

                    analyticsService.logLoginFailure(EventLoginType.cookie.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<CookieLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.cookie.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void login(String email, String password, LoginCallback callback) {
        LoginRequest request = new LoginRequest(email, password);
        Call<LoginResponse> loginCall = mainApiService.login(DorvoLia.siteDomain, request, false, true);
        loginCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "Login failed";
                    if (error != null) {
                        if (error.errorData != null && error.errorData.permanent != null) {
                            message = error.errorData.errorMessageFormatted();
                        } else if (error.error != null) {
                            message = error.error;
                        }
                    }
                    // Failures are tagged with the email-password login type, the same type signup
                    // uses for its success event.
                    analyticsService.logLoginFailure(EventLoginType.viafoura.toString(), message);
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.viafoura.toString(),"");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void logout() {
        // Does nothing when no session is active, so a repeated logout sends no extra request or
        // analytics.
        if (!sessionManager.isLoggedIn()) {
            return;
        }

        // The logout event is recorded before the local session is cleared.
        analyticsService.logLogout();
        // The local session is cleared and listeners are notified before the server call, so the
        // app shows the user as logged out even if the request fails.
        sessionManager.logout();
        notifyAuthChanged();

        Call<LogoutResponse> logoutResponseCall = mainApiService.logout(DorvoLia.siteDomain, false, true);
        // The server's reply is ignored: both callbacks are empty, and nothing is retried or
        // restored on failure.
        logoutResponseCall.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void signup(String username, String email, String password, SignUpCallback callback) {
        SignUpRequest request = new SignUpRequest(username, email, password);
        Call<SignUpResponse> signUpResponseCall = mainApiService.signup(DorvoLia.siteDomain, request, false, true);
        signUpResponseCall.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    analyticsService.logSignup(EventLoginType.viafoura.toString());

                    login(email, password, new LoginCallback() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            callback.onSuccess(response.body());
                        }

                        @Override
                        public void onError(NetworkError error) {
                            // A login failure after a successful signup is reported as a signup
                            // error carrying the login's message, although the account now exists.
                            callback.onError(new NetworkError(error.message));
                        }
                    });
                } else {
                    // An error status is not parsed, and no failure analytics is sent, unlike the
                    // login flows.
                    callback.onError(new NetworkError("Signup failed"));
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public boolean refreshToken() {
        Call<RefreshTokenResponse> refreshTokenResponseCall = mainApiService.refreshToken(DorvoLia.siteDomain,false, true);
        Response<RefreshTokenResponse> response;

        try {
            response = refreshTokenResponseCall.execute();
            if (response.body() == null) {
                return false;
            }

            // New tokens are stored before the user-data check, so a refresh that skips user data
            // still updates the session.
            sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
            if (sessionManager.getLastUserRefresh() != null &&  sessionManager.getUserUUID() != null) {
                // Integer division rounds the age down to whole minutes. For example, 150,000 ms
                // gives 150000 / 1000 / 60 = 2, which is not above 2. User data is refetched only
                // once at least 180,000 ms have passed.
                long minutesSinceLastUserRefresh = (System.currentTimeMillis() - sessionManager.getLastUserRefresh()) / 1000 / 60;

                if (minutesSinceLastUserRefresh > 2) {
                    // Starts an asynchronous fetch and returns without waiting, so refreshToken's
                    // result does not depend on it.
                    refreshUserData();
                }
            }

            if (response.code() == 401) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void refreshUserData() {
        // Relies on the caller having checked that the stored UUID is non-null. UUID.fromString
        // still throws IllegalArgumentException if the stored string is malformed.
        usersService.getUserInfo(UUID.fromString(sessionManager.getUserUUID()), new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse response) {
                loggingService.log("Refreshing user data");
                // A null body is logged as a refresh but changes nothing, and no broadcast is
                // sent.
                if (response == null) {
                    return;
                }

                sessionManager.setCurrentUser(response);
                // Broadcasts so that listeners reload the user just stored.
                notifyAuthChanged();
            }

            @Override
            public void onError(NetworkError error) {
                // A failed refresh only logs a message. The session keeps the older user data.
                loggingService.log("Failed to refresh user data");
            }
        });
    }

    @Override
    public void passwordReset(String email, PasswordResetCallback callback) {
        // Sends the email as a separate argument rather than in a request object, with the same
        // site domain and flags as the other calls.
        Call<Void> passwordResetCall = mainApiService.passwordReset(DorvoLia.siteDomain, email, false, true);
        passwordResetCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Only a successful status is recorded in analytics. Failures reach the
                    // callback but send no analytics event.
                    analyticsService.logPasswordReset(email);
                    callback.onSuccess();
                } else {
                    ApiError error = NetworkErrorUtils.parseError(response);
                    String message = "Password reset failed";
                    // Only the top-level error string is read here; formatted error data is not
                    // used. With no parsable error, the message is "Password reset failed".
                    if (error != null && error.error != null) {
                        message = error.error;
                    }
                    callback.onError(new NetworkError(message));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    private void notifyAuthChanged() {
        // The intent carries only the action "USER_AUTH_CHANGE" and no extras, so receivers must
        // read the new state from SessionManager.
        Intent intent = new Intent("USER_AUTH_CHANGE");

        // Requires DorvoLia.context to be set. The broadcast reaches only receivers registered
        // with LocalBroadcastManager inside this app process.
        LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
    }
}

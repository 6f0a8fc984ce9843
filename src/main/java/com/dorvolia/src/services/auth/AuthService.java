/*
 * Signs users in through several routes (email and password, signup, site cookie, LoginRadius
 * token, OpenID, LoginRadius social) and handles logout, token refresh, status checks and password
 * reset. Each network method builds a request, gets an API service from its rest client and passes
 * the call to u with a callback, whose onResponse or onFailure decides the outcome. On a response
 * that passes response.a.c() with a non-null body, the shared success path reads cookies, fills
 * the session, logs analytics, broadcasts, and only then calls the caller's callback. Otherwise a
 * parsed ApiError message or a fixed fallback text becomes a NetworkError. Signup and social login
 * chain further requests, while refreshToken calls b() directly and returns its outcome as a
 * boolean.
 */
package com.dorvolia.src.services.auth;

import android.content.Intent;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.ApiError;
import com.dorvolia.src.model.network.analytics.ingest.EventLoginType;
import com.dorvolia.src.model.network.authentication.CookiesResponse;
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
import com.dorvolia.src.services.users.UsersService;
import com.dorvolia.src.utils.HeaderUtils;

import java.io.IOException;
import java.util.UUID;

import q00.h_2;
import q00.k_2;
import q00.u0_2;

import r4.b_2;

/**
 * Runs the login flows against DorvoLia.siteDomain, stores the result in SessionManager and
 * sends a "USER_AUTH_CHANGE" broadcast after each session change. initialize() must run before any
 * method that touches sessionManager, or those calls throw NullPointerException.
 */
public class AuthService {
    /**
     * Created lazily by getInstance and never reassigned afterwards, so the services and session
     * it holds last as long as the class stays loaded.
     */
    private static AuthService instance;

    /**
     * The first call builds the instance, which is also when DorvoLia's static services are copied
     * into the fields; later calls return that same object.
     */
    public static AuthService getInstance() {
        if (instance == null) {
            instance = new AuthService();
        }

        return instance;
    }

    /**
     * These read DorvoLia's static services once, when the instance is built. If getInstance()
     * runs before the SDK assigns them, they stay null for the life of the singleton.
     */
    private AnalyticsService analyticsService = DorvoLia.analyticsService;
    private LoggingService loggingService = DorvoLia.loggingService;
    private UsersService usersService = DorvoLia.usersService;




    /**
     * Stays null until initialize() assigns it; every login success path, getUserLoginStatus,
     * logout, refreshToken and refreshUserData dereference it.
     */
    private SessionManager sessionManager;

    /**
     * Sets only sessionManager; the analytics, logging and users fields were already fixed when
     * the instance was constructed.
     */
    public void initialize() {
        sessionManager = SessionManager.getInstance();
    }

    /**
     * For each attempt, the code paths below call exactly one of these two methods.
     */
    public interface LoginCallback {
        void onError(NetworkError error);

        void onSuccess(LoginResponse response);
    }

    /**
     * Posts the credentials scoped to DorvoLia.siteDomain; on success the stored UUID, current
     * user and tokens are replaced before the callback runs.
     */
    public void login(final String email, final String password, final AuthService.LoginCallback callback) {
        LoginRequest request = new LoginRequest(email, password);

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<LoginResponse> call = service.login(DorvoLia.siteDomain, request);

        call.u(new k_2<LoginResponse>() {
            @Override
            public void onResponse(h_2<LoginResponse> call, u0_2<LoginResponse> response) {
                // Both tests must pass: a response that passes c() but has a null body falls to
                // the error branch and is reported as a failed login.
                if (response.a.c() &&
                        response.b != null) {

                    // extract cookies
                    CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);

                    // Order matters: UUID, user and tokens are all stored before
                    // notifyAuthChanged, so a receiver that reads SessionManager on the broadcast
                    // sees the new login rather than stale data.
                    sessionManager.setUserUUID(response.b.result.uuid);
                    sessionManager.setCurrentUser(response.b.result);
                    sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
                    analyticsService.logLoginSuccess();

                    notifyAuthChanged();

                    //callback with user data
                    callback.onSuccess(response.b);
                } else {
                    String errorMsg;
                    // Prefers the server's error text; if parsing returns null or the error field
                    // is null, the fixed fallback is used, so an unparsable error body yields
                    // "Login failed".
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "Login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.viafoura.toString(), errorMsg);
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<LoginResponse> call, Throwable t) {
                // Transport failures log an empty reason to analytics, yet pass the throwable's
                // localized message, which may be null, to the caller.
                analyticsService.logLoginFailure(EventLoginType.viafoura.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));


            }
        });
    }


    public interface SignUpCallback {
        void onError(NetworkError error);
        void onSuccess(SignUpResponse response);
    }

    /**
     * Creates the account and then calls login with the same email and password, so a successful
     * signup also starts a session through login's success path.
     */
    public void signup(final String username, final String email, final String password, final AuthService.SignUpCallback callback) {
        SignUpRequest request = new SignUpRequest(username, email, password);

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<SignUpResponse> call = service.signup(DorvoLia.siteDomain, request);

        call.u(new k_2<SignUpResponse>() {
            @Override
            public void onResponse(h_2<SignUpResponse> call, u0_2<SignUpResponse> response) {
                if (response.a.c() &&
                response.b != null) {
                    // The signup event is logged once the account call succeeds, before and
                    // regardless of the outcome of the follow-up login.
                    analyticsService.logSignup(EventLoginType.viafoura.toString());
                    // perform login
                    login(email, password, new LoginCallback() {
                        @Override
                        public void onError(NetworkError error) {
                            // A failed follow-up login arrives here with only its message copied,
                            // so onError from signup can follow a signup request that itself
                            // succeeded.
                            callback.onError(new NetworkError(error.message));
                        }

                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            // The caller receives the SignUpResponse from the first request; the
                            // LoginResponse is discarded.
                            callback.onSuccess(response.b);
                        }
                    });


                } else {
                    // Unlike the login routes, no ApiError is parsed and no failure analytics is
                    // logged; every rejected signup reads "Signup failed".
                    callback.onError(new NetworkError("Signup failed"));
                }
            }

            @Override
            public void onFailure(h_2<SignUpResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }



    /**
     * Has no error method because the status is read from local session state alone.
     */
    public interface UserLoginStatusCallback {
        void onSuccess(boolean isLoggedIn, String userUUID);
    }

    /**
     * Makes no network call and invokes the callback before returning, on the caller's thread.
     */
    public void getUserLoginStatus(final UserLoginStatusCallback callback) {
        boolean isLoggedIn = sessionManager.isLoggedIn();
        if (!isLoggedIn) {
            callback.onSuccess(false, null);
        } else {
            String userUUID = sessionManager.getUserUUID();
            // A session flagged as logged in but with no stored UUID is reported as logged out, so
            // a true status always comes with a non-null UUID.
            if (userUUID == null) {
                callback.onSuccess(false, null);
            } else {
                callback.onSuccess(true, userUUID);
            }
        }
    }


    public interface CookieLoginCallback {
        void onError(NetworkError error);
        void onSuccess(CookieLoginResponse response);
    }


    /**
     * Uses the default cookie name "viafouraDefinedCookie"; the three-argument overload lets the
     * caller choose the name.
     */
    public void cookieLogin(final String cookieString, final AuthService.CookieLoginCallback callback) {
        performCookieLogin(cookieString, "viafouraDefinedCookie", callback);
    }

    public void cookieLogin(final String cookieString, final String cookieName, final AuthService.CookieLoginCallback callback) {
        performCookieLogin(cookieString, cookieName, callback);
    }

    /**
     * Same success and error handling as login, tagged with the cookie analytics type and the
     * fallback "Cookie Login failed".
     */
    public void performCookieLogin(final String cookieString, final String cookieName, final AuthService.CookieLoginCallback callback) {
        CookieLoginRequest request = new CookieLoginRequest(cookieString, cookieName);

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<CookieLoginResponse> call = service.cookieLogin(DorvoLia.siteDomain, request);

        call.u(new k_2<CookieLoginResponse>() {
            @Override
            public void onResponse(h_2<CookieLoginResponse> call, u0_2<CookieLoginResponse> response) {
                if (response.a.c() &&
                        response.b != null) {

                    // One call can both register and sign in; when isNewUser is true, a signup
                    // event is logged before the login success event.
                    if (response.b.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.cookie.toString());
                    }

                    // extract cookies
                    CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);

                    sessionManager.setUserUUID(response.b.result.uuid);
                    sessionManager.setCurrentUser(response.b.result);
                    sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
                    analyticsService.logLoginSuccess();

                    notifyAuthChanged();

                    //callback with user data
                    callback.onSuccess(response.b);
                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "Cookie Login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.cookie.toString(), errorMsg);
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<CookieLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.cookie.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });

    }


    public interface LoginRadiusLoginCallback {
        void onError(NetworkError error);
        void onSuccess(LoginRadiusLoginResponse response);
    }


    /**
     * Exchanges a LoginRadius access token for a site session, following the same path as cookie
     * login under the loginradius analytics type.
     */
    public void loginRadiusLogin(String accessTokenString, final AuthService.LoginRadiusLoginCallback callback) {
        LoginRadiusLoginRequest request = new LoginRadiusLoginRequest(accessTokenString);

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<LoginRadiusLoginResponse> call = service.loginRadiusLogin(DorvoLia.siteDomain, request);

        call.u(new k_2<LoginRadiusLoginResponse>() {
            @Override
            public void onResponse(h_2<LoginRadiusLoginResponse> call, u0_2<LoginRadiusLoginResponse> response) {
                if (response.a.c() &&
                        response.b != null) {
                    if (response.b.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius.toString());
                    }

                    // extract cookies
                    CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);

                    sessionManager.setUserUUID(response.b.result.uuid);
                    sessionManager.setCurrentUser(response.b.result);
                    sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
                    analyticsService.logLoginSuccess();

                    notifyAuthChanged();

                    //callback with user data
                    callback.onSuccess(response.b);
                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "LoginRadius login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius.toString(), errorMsg);
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<LoginRadiusLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius.toString(), "");

                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });

    }


    public interface OpenIdLoginCallback {
        void onError(NetworkError error);
        void onSuccess(OpenIdLoginResponse response);
    }


    /**
     * Same flow for an OpenID access token, logged under the oauth analytics type with the
     * fallback "OpenID login failed".
     */
    public void openIdLogin(String accessTokenString, final AuthService.OpenIdLoginCallback callback) {
        OpenIdLoginRequest request = new OpenIdLoginRequest(accessTokenString);

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<OpenIdLoginResponse> call = service.openIdLogin(DorvoLia.siteDomain, request);

        call.u(new k_2<OpenIdLoginResponse>() {
            @Override
            public void onResponse(h_2<OpenIdLoginResponse> call, u0_2<OpenIdLoginResponse> response) {
                if (response.a.c() &&
                        response.b != null) {
                    if (response.b.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.oauth.toString());
                    }

                    // extract cookies
                    CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);

                    sessionManager.setUserUUID(response.b.result.uuid);
                    sessionManager.setCurrentUser(response.b.result);
                    sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
                    analyticsService.logLoginSuccess();

                    notifyAuthChanged();

                    //callback with user data
                    callback.onSuccess(response.b);
                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "OpenID login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.oauth.toString(), errorMsg);
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<OpenIdLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.oauth.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));


            }
        });

    }


    /**
     * With no active session this returns at once: no analytics, no broadcast and no server
     * request.
     */
    public void logout() {
        boolean isLoggedIn = sessionManager.isLoggedIn();
        if (!isLoggedIn) {
            return;
        }

        analyticsService.logLogout();


        // The local session is cleared and listeners are notified before the server request is
        // made, so the app is logged out whatever that request returns.
        sessionManager.logout();
        notifyAuthChanged();

        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<LogoutResponse> call = service.logout(DorvoLia.siteDomain);

        // Both outcomes are ignored, so a failed server-side logout never reaches callers.
        call.u(new k_2<LogoutResponse>() {

            @Override
            public void onResponse(h_2<LogoutResponse> call, u0_2<LogoutResponse> response) {

            }

            @Override
            public void onFailure(h_2<LogoutResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Returns false only when response.a.d equals 401 or the call throws IOException; any other
     * response returns true, including one that fails c() and leaves the stored tokens unchanged.
     */
    public boolean refreshToken() {
        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<RefreshTokenResponse> call = service.refreshToken(DorvoLia.siteDomain);
        // send synchronously
        try {
            u0_2<RefreshTokenResponse> response = call.b();

            // extract cookies
            if (response.a.c()) {
                CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);
                // Only the tokens are replaced here; the UUID and cached user stay as they were,
                // unlike in the login paths.
                sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
            }


            // refresh user data if the last refresh is more than 2 minutes old
            if (sessionManager.getLastUserRefresh() != null && sessionManager.getUserUUID() != null) {
                long currentTime = System.currentTimeMillis();
                long lastTime = sessionManager.getLastUserRefresh();

                // Integer division truncates to whole minutes: 179,999 ms gives 2, which is not
                // above 2, while 180,000 ms gives 3 and triggers a refresh, so a refresh needs at
                // least three full minutes.
                long delta = (currentTime - lastTime) / 1000 / 60;

                if (delta > 2l) {
                    // This check comes after the c() test and does not depend on it, so user data
                    // can be refreshed even when the token call was rejected.
                    refreshUserData();
                }
            }
            return response.a.d != 401;
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
    }

    public interface PasswordResetCallback {
        void onError(NetworkError error);
        void onSuccess();
    }

    /**
     * Sends only the email; the response has no body, so success depends on response.a.c() alone,
     * and session state is never changed.
     */
    public void passwordReset(final String email, final PasswordResetCallback callback) {
        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        h_2<Void> call = service.passwordReset(DorvoLia.siteDomain, email);

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {
                if (response.a.c()) {
                    // The email address itself is passed to analytics, and only on success.
                    analyticsService.logPasswordReset(email);
                    callback.onSuccess();
                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "Password reset failed";
                    }
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));

            }
        });
    }


    public interface SocialLoginCallback {
        void onSuccess(SocialLoginResponse response);
        void onError(NetworkError error);
    }

    /**
     * Chains three requests: fetch the LoginRadius profile for the token, register a third-party
     * callback, then post a social login to the site; the caller's callback is invoked from
     * whichever step ends the chain.
     */
    public void socialLogin(final String token, final SocialLoginCallback callback) {

        final String appKey = "YOUR_LOGINRADIUS_API_KEY";

        LoginRadiusRestClient client = LoginRadiusRestClient.getInstance();

        LoginRadiusApiService loginRadiusApiService = client.createService(LoginRadiusApiService.class);

        final h_2<LoginRadiusProfileResponse> profileCall = loginRadiusApiService.loginRadiusProfile(appKey, token);

        profileCall.u(new k_2<LoginRadiusProfileResponse>() {
            @Override
            public void onResponse(h_2<LoginRadiusProfileResponse> call, u0_2<LoginRadiusProfileResponse> response) {
                if (response.a.c() && response.b != null) {

                    // Only the first identity is used to build the composite token, which joins
                    // the raw token, provider, id, an empty field and the lowercased site UUID
                    // with commas: token "t", provider "google", id "42" and site UUID "A1B2" give
                    // "t,google,42,,a1b2".
                    if (response.b.identities.size() > 0) {
                        // take the first identity
                        LoginRadiusProfileResponse.LoginRadiusProfileIdentity identity = response.b.identities.get(0);

                        // create token identifier thing
                        final String accessToken = token + "," + identity.provider + "," + identity.id + ",," + DorvoLia.siteUUID.toLowerCase();

                        // register a third party callback
                        registerThirdPartyCallback(token, accessToken, callback);
                    } else {
                        // An empty identities list ends the chain here, with no third-party
                        // registration and no site login.
                        analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");
                        callback.onError(new NetworkError("No identities found"));
                    }


                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "Social login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), errorMsg);
                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<LoginRadiusProfileResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");

                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });


    }

    /**
     * Last step of socialLogin; posts the composite token built there and runs the same success
     * path as the other logins under the loginradius_social analytics type.
     */
    private void performSocialLoginCall(String token, final SocialLoginCallback callback) {

        SocialLoginRequest request = new SocialLoginRequest(token);


        MainApiService service = MainRestClient.getInstance().createService(MainApiService.class);

        final h_2<SocialLoginResponse> call = service.socialLogin(DorvoLia.siteDomain, request);

        call.u(new k_2<SocialLoginResponse>() {
            @Override
            public void onResponse(h_2<SocialLoginResponse> call, u0_2<SocialLoginResponse> response) {
                if (response.a.c() && response.b != null) {
                    if (response.b.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius_social.toString());
                    }

                    // extract cookies
                    CookiesResponse cookies = HeaderUtils.extractSessionCookies(response.a.f);

                    sessionManager.setUserUUID(response.b.result.uuid);
                    sessionManager.setCurrentUser(response.b.result);
                    sessionManager.createLoginSession(cookies.authToken, cookies.refreshToken);
                    analyticsService.logLoginSuccess();

                    notifyAuthChanged();

                    //callback with user data
                    callback.onSuccess(response.b);

                } else {
                    String errorMsg;
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null && apiError.error != null) {
                        errorMsg = apiError.error;
                    } else {
                        errorMsg = "Social login failed";
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), errorMsg);

                    callback.onError(new NetworkError(errorMsg));
                }
            }

            @Override
            public void onFailure(h_2<SocialLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));

            }
        });

    }

    /**
     * Parameters are used as named: fakeCallbackUrl receives socialLogin's raw token, and token
     * receives the composite string that performSocialLoginCall later sends.
     */
    private void registerThirdPartyCallback(final String fakeCallbackUrl, final String token, final SocialLoginCallback callback) {
        AuthApiService service = AuthRestClient.getInstance().createService(AuthApiService.class);

        // Besides the raw token, passes an empty first argument, a fixed app key string and the
        // lowercased site UUID, the same value that ends the composite token.
        h_2<Void> call = service.thirdPartyCallback("", fakeCallbackUrl, "YOUR_LOGINRADIUS_APP_KEY", DorvoLia.siteUUID.toLowerCase());

        call.u(new k_2<Void>() {
            @Override
            public void onResponse(h_2<Void> call, u0_2<Void> response) {

                // the response is not inspected
                performSocialLoginCall(token, callback);
            }

            @Override
            public void onFailure(h_2<Void> call, Throwable t) {
                // A transport failure still continues with the composed token.
                performSocialLoginCall(token, callback);
            }
        });
    }

    /**
     * The Intent carries only the action USER_AUTH_CHANGE and no extras, so receivers must read
     * SessionManager to learn the new state; DorvoLia.context must be set when this runs.
     */
    private void notifyAuthChanged() {
        Intent i = new Intent("USER_AUTH_CHANGE");

        b_2.a(DorvoLia.context).c(i);
    }

    /**
     * The stored UUID must be well formed: UUID.fromString throws IllegalArgumentException
     * otherwise, and refreshToken catches only IOException.
     */
    private void refreshUserData() {
        // get user data
        usersService.getUserInfo(UUID.fromString(sessionManager.getUserUUID()), new UsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse response) {
                loggingService.log("Refreshing user data");

                // A null user response is still logged as a refresh but leaves the cached user
                // unchanged and sends no broadcast.
                if (response == null) {
                    return;
                }


                // Only the cached user is replaced; the tokens and UUID stay as login or
                // refreshToken set them, and the broadcast that follows lets listeners read the
                // new user.
                sessionManager.setCurrentUser(response);

                notifyAuthChanged();
            }

            @Override
            public void onError(NetworkError error) {
                // Errors are only logged; the older cached user is kept and no broadcast is sent.
                loggingService.log("Failed to refresh user data");
            }
        });
    }


}

/*
 * Handles sign-in, registration, sign-out and session upkeep, and answers whether the account
 * holds a matching subscription or rental. Network calls go through the auth data sources and
 * return RxJava observables, while tokens, profile fields and the country code are kept in
 * SharedPrefDataSource. validateSession, refreshAccessToken and restoreSession form a fallback
 * chain: a failed session check triggers a refresh, a failed refresh triggers a restore, and each
 * success stores new tokens. clearSession wipes stored user data; logout calls it on every path,
 * and signOut calls it after the server replies.
 */
package com.welmeren.common.data.repositories;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.welmeren.clientspecific.PushWooshInitializer;
import com.welmeren.common.R;
import com.welmeren.common.auth.MmUserAccountDetails;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.RegistrationException;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.rentals.Tvod;
import com.welmeren.common.data.models.api.models.rentals.TvodPlan;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.BaseSubscriptionPlanUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionsUiModel;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;

public class AuthRepository {

    public AuthenticationDataSource authDataSource;
    public MmAuthRepo mmAuthRepo;
    public SharedPrefDataSource sharedPrefDataSource;
    public AccountDataSource accountDataSource;
    /**
     * Sent with login and session renewal requests.
     */
    public final String deviceId;
    public final WatchlistDataSource watchlistDataSource;
    public final StartUpRepository startUpRepository;

    public final RentalsRepository rentalsRepository;
    public final SsDownloadsManager downloadsManager;
    public final FeatureFlagDataSource featureFlagDataSource;

    public final ResourceProvider resourceProvider;

    /**
     * Work run on the repository's behalf; cleared when the app goes to the background.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AuthRepository(AuthenticationDataSource authDataSource,
                          MmAuthRepo mmAuthRepo,
                          SharedPrefDataSource sharedPrefDataSource,
                          AccountDataSource accountDataSource,
                          ResourceProvider resourceProvider,
                          String deviceId,
                          WatchlistDataSource watchlistDataSource,
                          RentalsRepository rentalsRepository,
                          SsDownloadsManager downloadsManager,
                          FeatureFlagDataSource featureFlagDataSource,
                          StartUpRepository startUpRepository) {
        this.authDataSource = authDataSource;
        this.mmAuthRepo = mmAuthRepo;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.deviceId = deviceId;
        this.resourceProvider = resourceProvider;
        this.watchlistDataSource = watchlistDataSource;
        this.rentalsRepository = rentalsRepository;
        this.downloadsManager = downloadsManager;
        this.featureFlagDataSource = featureFlagDataSource;
        this.startUpRepository = startUpRepository;
    }

    /**
     * Runs on the io scheduler and sends the configured API key, the device id, "android" and the
     * device model. The login_json_body resource switches the body to JSON; otherwise it is form
     * encoded. A failed login surfaces as a stream error from toAccountDetails.
     */
    public Observable<MmUserAccountDetails> login(final String username, final String password) {
        String contentType = "application/x-www-form-urlencoded";
        if (resourceProvider.getBoolean(R.bool.login_json_body))
            contentType = "application/json";

        return authDataSource.loginUser(contentType, resourceProvider.getString(R.string.auth_api_key),
                username, password, deviceId, "android", Build.MODEL)
                .subscribeOn(Schedulers.io())
                .map(loginResponse -> toAccountDetails(username, loginResponse));
    }

    /**
     * Registers, then logs in with the same email and password, so subscribers get the account
     * details from that login. A failed registration ends the stream with a RegistrationException.
     */
    public Observable<MmUserAccountDetails> register(final String email,
                                                    final String phoneNumber,
                                                    final String password,
                                                    final String name,
                                                    boolean newsletterOptIn) {
        return authDataSource.registerUser(resourceProvider.getString(R.string.auth_api_key), email, password, phoneNumber, newsletterOptIn)
                .subscribeOn(Schedulers.io())
                .flatMap(registerResponse -> loginAfterRegister(email, password, registerResponse));

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribing to the logout
     * request is not kept.
     */
    @SuppressLint("CheckResult")
    public Observable<Boolean> logout() {
        // Only an MM auth login with a stored token contacts the server. Every other path just
        // clears the session and emits true.
        if (LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            final String token = sharedPrefDataSource.getMmAuthToken();

            if (!TextUtils.isEmpty(token)) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                // The server logout is fire and forget: its result and errors are ignored, and the
                // session is cleared without waiting for it.
                loadUser(token).subscribeOn(Schedulers.io()).subscribe(user -> {}, throwable -> {});

                // A stored country code of "all" in any case, as saved for vip accounts on
                // renewal, makes logout fetch a new country code. It then emits true on the
                // fetch's first item, or true if the fetch completes empty. Fetch errors still
                // propagate.
                if ("all".equalsIgnoreCase(sharedPrefDataSource.getCountryCode())) {
                    // clearSession runs when logout is called, not when its result is subscribed
                    // to.
                    clearSession();
                    return startUpRepository.fetchCountryCode().subscribeOn(Schedulers.io())
                            .map(response -> true).first(true).toObservable();
                } else {
                    clearSession();
                    return Observable.just(true);
                }
            } else {
                clearSession();
                return Observable.just(true);
            }
        } else {
            clearSession();
            return Observable.just(true);
        }
    }


    /**
     * Checks the stored access token. A response code of 400 or more starts the refresh and
     * restore chain; otherwise the check's own code is emitted. For example, check 401 then
     * refresh 200 emits 200 and saves new tokens. Check 401, refresh 401, restore 403 emits 403
     * and saves nothing.
     */
    public Observable<Integer> validateSession() {
        return mmAuthRepo.checkSession("Bearer " + sharedPrefDataSource.getMmAuthToken()).flatMap(this::refreshIfUnauthorized);
    }

    /**
     * Sends the MM auth logout request with the given token as a bearer header and emits the user
     * it returns.
     */
    public final Observable<MmUser> loadUser(String token) {
        return mmAuthRepo.logout("Bearer " + token);
    }

    /**
     * Exchanges the stored refresh token for new tokens. A reply of 400 or higher falls back to
     * restoreSession.
     */
    public final Observable<Integer> refreshAccessToken() {
        return mmAuthRepo.refreshSession(sharedPrefDataSource.getMmAuthRefreshToken()).flatMap(this::saveRefreshedTokens);
    }

    /**
     * The stored login token is sent as the session UUID. Failure comes back as a response with
     * success false, not as a stream error, so callers must check getSuccess.
     */
    public Observable<BfbsRenewSessionResponse> renewSession() {
        final String token = sharedPrefDataSource.getLoginToken();
        final String userUuid = sharedPrefDataSource.getUserId();

        BfbsRenewSessionRequest renewSessionRequest = new BfbsRenewSessionRequest(deviceId, userUuid, token);

        return authDataSource.renewBfBsSession(renewSessionRequest).subscribeOn(Schedulers.io()).flatMap(this::handleRenewSessionResponse);
    }

    private Observable<MmUserAccountDetails> loginAfterRegister(
            String username,
            String password,
            final RegisterResponse registerResponse) throws Exception {
        // Ends the stream with the server's messages before any login is tried.
        if (!registerResponse.getSuccess()) {
            throw new RegistrationException(registerResponse.getMessages());
        }
        return login(username, password);
    }

    /**
     * Only the token is taken from the login reply; the other MMAuthLoginResponse fields are blank
     * or null. The user gets the entered username as email and the account code as legacy user id.
     * A failed login throws an Exception whose message is the display text built from the server
     * messages, and map turns it into a stream error.
     */
    private MmUserAccountDetails toAccountDetails(String username, LoginResponse loginResponse) throws Exception {
        if (!loginResponse.isSuccess()) {
            throw new Exception(new AuthStatusSS(loginResponse.getMessages()).getDisplayText(resourceProvider));
        }
        MMAuthLoginResponse authLoginResponse =
                new MMAuthLoginResponse(loginResponse.getToken(), "", null, null, "", null, "", "", null, null);
        MmUser user = new MmUser();
        user.email = username;
        user.legacyUserId = loginResponse.getAccountCode();
        return new MmUserAccountDetails(authLoginResponse, user, null);
    }

    public final Observable<Integer> restoreSession() {
        return mmAuthRepo.restoreSession("Bearer " + sharedPrefDataSource.getMmAuthToken()).map(this::saveRestoredTokens);
    }

    private Observable<Integer> refreshIfUnauthorized(final Response serverResponse) throws Exception {
        // in case of an error response try and refresh the session
        if (serverResponse.code() >= 400) {
            return refreshAccessToken();
        } else {
            // return the original response code
            return Observable.just(serverResponse.code());
        }
    }

    private Observable<Integer> saveRefreshedTokens(final Response<MMAuthRefreshTokenResponse> refreshResponse) throws Exception {
        // in case of an error response try and restore the session
        if (refreshResponse.code() >= 400) {
            return restoreSession();
        } else {
            // Reads the body, which must be present for codes below 400. The new access token is
            // saved as both the MM auth token and the login token, which keeps the two in step.
            sharedPrefDataSource.saveMmAuthToken(refreshResponse.body().getAccessToken());
            sharedPrefDataSource.saveMmAuthRefreshToken(refreshResponse.body().getRefreshToken());
            sharedPrefDataSource.saveLoginToken(refreshResponse.body().getAccessToken());
            // return original response code
            return Observable.just(refreshResponse.code());
        }
    }

    private Observable handleRenewSessionResponse(final Response<BfbsRenewSessionResponse> bffbsRenewSessionResponseResponse) throws Exception {
        if (bffbsRenewSessionResponseResponse.isSuccessful() && bffbsRenewSessionResponseResponse.body() != null) {
            List<ApiSubscription> subs = new ArrayList<>();
            // A successful renewal records one free subscription that expires a year from now,
            // written with DateTime.toString in ISO form.
            subs.add(new ApiSubscription("bfbs", "free", "free", DateTime.now().plusYears(1).toString()));
            accountDataSource.updateSubscriptions(subs);
            // A "vip" account type, in any case, stores the country code "All", which logout later
            // compares ignoring case.
            if ("vip".equalsIgnoreCase(bffbsRenewSessionResponseResponse.body().getAccountType())) {
                sharedPrefDataSource.saveCountryCode("All");
            }
            return Observable.just(bffbsRenewSessionResponseResponse.body());
        } else {
            // The error body is read as a string and parsed by Gson into the inner error class,
            // which carries the status and reason to callers.
            String response = bffbsRenewSessionResponseResponse.errorBody() == null ? "Unknown error" : bffbsRenewSessionResponseResponse.errorBody().string();
            Gson gson = new Gson();
            BfbsRenewSessionResponse.RenewSessionErrorResponse bfBSErrorResponse = gson.fromJson(response, BfbsRenewSessionResponse.RenewSessionErrorResponse.class);
            BfbsRenewSessionResponse bfbsErrorResponse = new BfbsRenewSessionResponse();
            bfbsErrorResponse.setSuccess(false);
            bfbsErrorResponse.setErrorResponse(bfBSErrorResponse);
            return Observable.just(bfbsErrorResponse);
        }
    }

    /**
     * Codes below 400 store the new tokens the same way saveRefreshedTokens does. The code is
     * returned either way.
     */
    private Integer saveRestoredTokens(final Response<MmAuthRestoreTokenResponse> restoreResponse) throws Exception {
        // only store the tokens for a non-error response
        if (restoreResponse.code() < 400) {
            sharedPrefDataSource.saveMmAuthToken(restoreResponse.body().getAccessToken());
            sharedPrefDataSource.saveMmAuthRefreshToken(restoreResponse.body().getRefreshToken());
            sharedPrefDataSource.saveLoginToken(restoreResponse.body().getAccessToken());
        }
        // return the original response code
        return restoreResponse.code();
    }

    public Observable<LaravelAPIResponse<MmUser>> updateUser(final Map<String, Object> updateFieldsMap) {
        // The stored token is passed as is, without the "Bearer " prefix that checkSession and
        // restoreSession add.
        return mmAuthRepo.updateAccount(sharedPrefDataSource.getMmAuthToken(), updateFieldsMap);
    }

    /**
     * Unlike logout, the session is cleared only when the server's logout reply arrives, so
     * nothing happens until the stream is subscribed. Without MM auth or a stored token, nothing
     * is cleared and false is emitted. A failed request ends in a stream error and leaves the
     * session in place.
     */
    public Observable<Boolean> signOut() {
        if (LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            final String mmAuthToken = "Bearer " + sharedPrefDataSource.getMmAuthToken();
            if (!TextUtils.isEmpty(sharedPrefDataSource.getMmAuthToken())) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                return mmAuthRepo.logout(mmAuthToken)
                        .map(user -> {
                            clearSession();
                            return true;
                        });
            } else {
                return Observable.just(false);
            }
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Removes the watchlist, rentals and downloads first, then blanks stored tokens, user details,
     * last viewed channel and show, opt-ins and account fields. After that it unregisters the
     * device from push notifications and clears subscriptions. Tokens and user fields become null,
     * while account type, external user id and favourite county become empty strings.
     */
    public final void clearSession() {
        watchlistDataSource.clearWatchlist();
        rentalsRepository.clearRentals();
        downloadsManager.removeAllDownloads();

        sharedPrefDataSource.saveMmAuthToken(null);
        sharedPrefDataSource.saveMmAuthRefreshToken(null);
        sharedPrefDataSource.saveUserEmail(null);
        sharedPrefDataSource.saveUserId(null);
        sharedPrefDataSource.saveUserName(null);
        sharedPrefDataSource.saveAccountCreatedAt(null);
        sharedPrefDataSource.saveLoginToken(null);
        sharedPrefDataSource.saveLastChannelViewed(null);
        sharedPrefDataSource.saveLastShowViewed(null);
        sharedPrefDataSource.saveUserId(null);
        sharedPrefDataSource.saveAccountType("");
        sharedPrefDataSource.saveExternalUserId("");
        sharedPrefDataSource.saveFavouriteCounty("");
        sharedPrefDataSource.setNewsletterOptIn(false);
        sharedPrefDataSource.setMarketingOptIn(false);
        PushWooshInitializer.unregisterDevice(null);
        accountDataSource.clearSubscriptions();
    }

    private ObservableSource handleLogoutResponse(final Response logoutResponse) throws Exception {
        if (logoutResponse.isSuccessful() && logoutResponse.code() == 202) {
            clearSession();
            return Observable.just(true);
        }
        return Observable.just(false);
    }

    public Observable<MmUser> fetchUser(String token) {
        return mmAuthRepo.getMmUserStatus(token);
    }

    public Observable<DeviceFlowActivateCodeResponse> activateDeviceCode(final String deviceCode) {
        return mmAuthRepo.activateDeviceFlow(deviceCode);
    }

    /**
     * Walks every subscription of every period. It returns the external id of the first priced
     * plan whose UUID is also among the rental plans, in the key order of the periods map. Returns
     * "" when either input is null or nothing matches.
     */
    public <T extends BaseSubscriptionsUiModel<U, V>,
            U extends BaseSubscriptionUiModel<V>,
            V extends BaseSubscriptionPlanUiModel>
    String findPlanExternalId(final T subscriptions, List<Tvod> tvods) {
        if (subscriptions != null && tvods != null) {
            for (final String key : subscriptions.getPeriods().keySet()) {
                for (final U sub : subscriptions.getPeriods().get(key)) {
                    if (hasPricedPlan(sub)) {
                        if (hasRentalPlan(sub.getPlan().getUuid(), tvods))
                            return sub.getPlan().getExternalId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * A plan counts as priced when it exists and has a non-empty formatted price.
     */
    public final <T extends BaseSubscriptionUiModel<U>,
            U extends BaseSubscriptionPlanUiModel>
    boolean hasPricedPlan(T sub) {
        return sub.getPlan() != null && !TextUtils.isEmpty(sub.getPlan().getFormattedPrice());
    }

    /**
     * True when any priced subscription's short name equals one of shortNames, ignoring case.
     * shortNames must not be null; matchesSubscriptions checks this before calling.
     */
    public final <T extends BaseSubscriptionsUiModel<U, V>,
            U extends BaseSubscriptionUiModel<V>,
            V extends BaseSubscriptionPlanUiModel>
    boolean hasMatchingSubscription(final T subscriptions, final List<String> shortNames) {
        if (subscriptions != null) {
            for (final String key : subscriptions.getPeriods().keySet()) {
                for (final U sub : subscriptions.getPeriods().get(key)) {
                    for (final String sn : shortNames) {
                        if (hasPricedPlan(sub) && sub.getShortName().equalsIgnoreCase(sn)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Deprecated
    public boolean matchesSubscriptions(List<String> shortNames) {
        if (shortNames == null) {
            return false;
        }
        // The feature flag chooses which subscription model the account data source supplies. The
        // matching rules are the same for both.
        if (featureFlagDataSource.isFlagU()) {
            return hasMatchingSubscription(accountDataSource.getSubscriptionsUiModel(), shortNames);
        } else {
            return hasMatchingSubscription(accountDataSource.getNewSubscriptions(), shortNames);
        }
    }

    /**
     * Searches every rental's plans for the plan id, ignoring case. Rentals with null plans and
     * plans with null UUIDs are skipped, and a null list gives false.
     */
    public boolean hasRentalPlan(String planId, List<Tvod> tvodList) {
        if (tvodList == null) {
            return false;
        }

        for (Tvod tvod : tvodList) {
            if (tvod.getPlans() != null) {
                for (TvodPlan tvodPlan : tvod.getPlans()) {
                    if (tvodPlan.getUuid() != null && tvodPlan.getUuid().equalsIgnoreCase(planId))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a subscription matches by short name, or when a priced subscription plan is also
     * one of the given rentals' plans.
     */
    public boolean hasSubscriptionOrRental(List<String> shortNames, List<Tvod> tvods) {
        return matchesSubscriptions(shortNames) || !findPlanId(tvods).isEmpty();
    }

    /**
     * Uses the same flag choice as matchesSubscriptions. An empty result means no plan matched.
     */
    public String findPlanId(List<Tvod> tvods) {
        if (featureFlagDataSource.isFlagU()) {
            return findPlanExternalId(accountDataSource.getSubscriptionsUiModel(), tvods);
        }
        return findPlanExternalId(accountDataSource.getNewSubscriptions(), tvods);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public boolean hasAccountFlag() {
        return accountDataSource.hasSession();
    }
}

/*
 * Runs a sign-in, registration and plan-purchase flow for a screen and reports its results through
 * LiveData fields and a BehaviorSubject of steps. configure copies the content details and picks a
 * first step, then navigateToNextStep chooses the next AuthStep from stored entitlements, the
 * account flag and any pending purchase, and emits it on stepSubject. Each login or register chain
 * runs on the io scheduler, fetches the user, attaches entitlements through authResultTransformer
 * and ends in saveLoginResult, which stores tokens and profile data before calling
 * navigateToNextStep again. A purchase goes out as a PurchaseRequest, and purchaseCallback then
 * records the receipt and emits PURCHASE_SUCCESS. Every subscription made here is added to one
 * CompositeDisposable, which onCleared clears.
 */
package com.welmeren.common.auth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.welmeren.common.analytics.AnalyticsManager;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solvodor.inapppayments.PurchaseListener;
import com.solvodor.inapppayments.PurchaseListeners;
import com.solvodor.inapppayments.PurchaseRequest;

import com.billing.InAppPurchaseModel;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.clientspecific.ClientUserTracker;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel;
import com.welmeren.common.data.models.api.MmAuthResponseError;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeSubmissionStatus;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.NewSubscriptionPlanUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscriptionPlanUiModelV3;
import com.welmeren.common.presentation.models.SubscriptionUiModelV3;

import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.di.component.SSActivityComponent;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;


import io.reactivex.subjects.PublishSubject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.ResourceProvider;


import resources.StringIds;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * The repository and data-source fields are read without null checks, so inject must have run
 * before configure or any other call. Most results reach observers through postValue, because
 * several chains deliver them on io threads.
 */
public class NewAuthViewModel extends ViewModel
        implements SSViewModelFactory.Injectable {

    public String analyticsContentType;
    public AuthStep currentStep;
    public AuthFlowSettings settings;
    /**
     * Set by skipPurchaseFlow and reset by setPurchaseSelection. While true, navigateToNextStep
     * neither starts a pending purchase for an account holder nor offers the upsell step.
     */
    public boolean skipPurchase;
    /**
     * Computed once in configure. When true, every step navigateToNextStep picks is passed through
     * toWebviewStep before it is emitted.
     */
    public boolean useWebview;
    /**
     * Set when an MM login response is wrapped. The next purchase error is then not posted, and
     * the next recovered entitlement error is not attached to the result. Both of those paths
     * reset it to false afterwards.
     */
    public boolean suppressError;
    public AuthRepository authRepository;
    public SharedPrefDataSource userPrefs;
    public AccountDataSource subscriptionStore;
    public PurchaseRepository subscriptionRepository;
    public WatchlistDataSource dataRepository;
    public FeatureFlagDataSource featureFlags;
    public ResourceProvider resourceProvider;
    public AnalyticsManager analyticsTracker;
    public ClientConfigDataSource clientConfig;
    /**
     * Holds a SubscriptionUiModelV3, a NewSubscriptionUiModel or a product-id String, the three
     * forms purchasePlan accepts. It is cleared only by onPurchaseSuccess.
     */
    public Object pendingPurchase;
    /**
     * These content fields are copied onto each completed purchase by applyPurchaseDetails.
     * contentType, contentId and contentExternalId also go into the PurchaseRequest.
     */
    public String contentType;
    public String contentId;
    public String contentExternalId;
    public String analyticsContentId;
    public String contentTitle;
    /**
     * A BehaviorSubject, so a subscriber that attaches late still receives the most recent step.
     */
    public BehaviorSubject<AuthStep> stepSubject = BehaviorSubject.create();
    public PublishSubject cancelSubject = PublishSubject.create();
    public MutableLiveData pendingState = new MutableLiveData();
    public MutableLiveData<DeviceFlowCodeSubmissionStatus> deviceFlowStatus = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Replaced by configure. hasRequiredEntitlement and filterAvailablePlans match against it. An
     * empty list matches nothing.
     */
    public List<String> requiredEntitlements = new ArrayList<>();
    /**
     * Posted when the user lacks a required entitlement and a product has to be bought. The
     * observer starts billing, and the outcome comes back through purchaseCallback.
     */
    public MutableLiveData<PurchaseRequest> purchaseRequest = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData pendingAction = new MutableLiveData();
    public MutableLiveData<ActiveSubscription> activeSubscription = new MutableLiveData<>();
    public MutableLiveData<Boolean> subscriptionCheck = new MutableLiveData<>();
    public MutableLiveData<LaravelAPIResponse> laravelResponse = new MutableLiveData<>();
    public SingleLiveData<MmUser> userProfile = new SingleLiveData<>();
    public MutableLiveData<Boolean> redirectToRegistration = new MutableLiveData<>();
    /**
     * Registered with PurchaseListeners just before each purchase request is posted. It is removed
     * after a completed purchase and in onCleared.
     */
    public final PurchaseListener purchaseCallback = new PurchaseListener() {
        @Override
        public void onPurchaseCompleted(InAppPurchaseModel purchase) {
            // The content details are applied first so that the stored model and the receipt sent
            // by purchaseSubscription both carry them. The listener is then removed so that a
            // later purchase registers it anew instead of firing twice.
            applyPurchaseDetails(purchase);
            subscriptionStore.setInAppPurchaseModel(purchase);
            purchaseSubscription(purchase);
            PurchaseListeners.removeListener(this);
            analyticsTracker.trackPurchase(purchase);
        }

        @Override
        public void onPurchaseCancelled() {
            // A cancelled purchase ends the whole flow with DONE rather than going back to plan
            // selection.
            Timber.d("Subscription flow cancelled by the user");
            stepSubject.onNext(AuthStep.DONE);
        }

        // Stamps the flow's current content fields onto the purchase model, overwriting whatever
        // the billing result carried.
        public final void applyPurchaseDetails(InAppPurchaseModel purchase) {
            purchase.setContentType(contentType);
            purchase.setContentId(contentId);
            purchase.setContentExternalId(contentExternalId);
            purchase.setAnalyticsContentId(analyticsContentId);
            purchase.setContentTitle(contentTitle);
            purchase.setAnalyticsContentType(analyticsContentType);
        }
    };

    /**
     * Posts an "error" status whose text comes from extractErrorMessage, so the generic error
     * string appears when no message can be read.
     */
    private void postDeviceFlowError(Throwable throwable) {
        String errorMessage = extractErrorMessage(throwable);

        deviceFlowStatus.postValue(new DeviceFlowCodeSubmissionStatus("error", errorMessage));

        throwable.printStackTrace();
    }

    /**
     * Runs inside loadActiveSubscription's flatMap. If the result or its active flag is null, the
     * exception thrown here (carrying the generic error text) reaches onProfileLoadError.
     */
    private SingleSource resolveSubscriptionCheck(ActiveSubscription result) {
        if (result != null && result.getActiveSubscriptions() != null) {
            if (!result.getActiveSubscriptions().booleanValue()) {
                return
                        subscriptionRepository.verifyReceipts(userPrefs.getUserId(), "Bearer " + userPrefs.getLoginToken())
                                .map(subscriptions -> !subscriptions.isEmpty()).singleOrError();
            }

            return Single.just(Boolean.FALSE);
        }

        throw new RuntimeException(resourceProvider.getString(StringIds.genericError));
    }

    private void onProfileLoadError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);
    }

    /**
     * Fills the user into the same details object and re-emits it, so downstream steps see both
     * the access token and the profile.
     */
    private ObservableSource fetchUserForLogin(MmUserAccountDetails result) {
        return authRepository.fetchUser(result.getLoginResponse().getAccessToken())
                .map(user -> {
                    result.setMmUser(user);
                    return result;
                });
    }

    /**
     * Unlike the other error handlers, a failed token login also ends the flow by emitting DONE.
     */
    private void onLoginError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();

        stepSubject.onNext(AuthStep.DONE);
    }

    private void onSubscriptionLoaded(ActiveSubscription result) {
        // Marks the result as successful, which lets observers tell it apart from the empty
        // ActiveSubscription that onSubscriptionError posts.
        result.setSuccessful(true);

        activeSubscription.postValue(result);
    }

    private void onSubscriptionError(Throwable throwable) {
        // Observers always receive a value, with an empty ActiveSubscription standing in after a
        // failure.
        activeSubscription.postValue(new ActiveSubscription());

        throwable.printStackTrace();
    }

    private void onPlanError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();
    }

    private void onEmailLoginError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();
    }

    /**
     * A response whose type is "vip", in any letter case, grants package access "All" before the
     * user is fetched. The user and entitlements start as null and are filled in further down the
     * chain.
     */
    private MmUserAccountDetails wrapLoginResponse(MMAuthLoginResponse auth) {
        suppressError = true;

        if ("vip".equalsIgnoreCase(auth.getType())) {
            userPrefs.setPackageAccess("All");
        }

        return new MmUserAccountDetails(auth, null, null);
    }

    /**
     * Same shape as fetchUserForLogin: it fetches the profile with the new access token and
     * attaches it to the details object.
     */
    private ObservableSource fetchUserAfterLogin(MmUserAccountDetails result) {
        return authRepository.fetchUser(result.getLoginResponse().getAccessToken())
                .map(user -> {
                    result.setMmUser(user);
                    return result;
                });
    }

    /**
     * Used by loginWithMm. It goes through handleLoginError, so a continue-registration reply
     * redirects the user instead of showing an error.
     */
    private void onRegisterError(Throwable throwable) {
        loading.postValue(false);

        handleLoginError(throwable);
    }

    private void onFailure(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);
    }

    /**
     * Called after navigateToNextStep's entitlement check. For example, required ["gold"] with
     * fetched entitlements ["gold"] emits DONE instead of the plan step, while an empty fetch
     * emits the plan step that was chosen.
     */
    private void onEntitlementsLoaded(AuthStep step, List entitlements) {
        loading.postValue(false);

        subscriptionStore.updateSubscriptions(entitlements);

        if (hasRequiredEntitlement(entitlements)) {
            stepSubject.onNext(AuthStep.DONE);
        } else {
            stepSubject.onNext(step);
        }
    }

    private void onPurchaseRestoreError(Throwable throwable) {
        // A failure here ends the flow after reporting the error and revalidating the session.
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();

        finishFlow();
    }

    /**
     * Clearing pendingPurchase stops navigateToNextStep from starting the same purchase again.
     */
    private void onPurchaseSuccess(List subscriptions) {
        subscriptionStore.updateSubscriptions(subscriptions);

        analyticsTracker.updateSubscriptions(subscriptions);

        pendingPurchase = null;

        stepSubject.onNext(AuthStep.PURCHASE_SUCCESS);

        loading.postValue(false);
    }

    /**
     * In strict purchase mode a failed receipt upload runs checkActiveSubscription, which ends the
     * flow once the session check emits. A suppressed error is skipped only this once.
     */
    private void handlePurchaseError(Throwable throwable) {
        Timber.e(throwable);

        if (!suppressError) {
            errorMessage.postValue(throwable.getLocalizedMessage());
        }

        suppressError = false;

        loading.postValue(false);

        if (featureFlags.isStrictPurchaseMode()) {
            checkActiveSubscription();
        }
    }

    /**
     * If the fresh entitlements already satisfy the requirement, no purchase is requested.
     * Removing the callback before adding it keeps it registered only once, even when purchasePlan
     * runs repeatedly.
     */
    private void onPurchaseItemsLoaded(String productId, List items) {
        subscriptionStore.updateSubscriptions(items);

        if (hasRequiredEntitlement(items)) {
            stepSubject.onNext(AuthStep.DONE);
        } else {
            PurchaseListeners.removeListener(this.purchaseCallback);

            PurchaseListeners.addListener(this.purchaseCallback);

            // The PurchaseRequest carries the product id, the current content fields and the
            // stored user id. The observer of purchaseRequest acts on it.
            this.purchaseRequest.postValue(new PurchaseRequest(productId, this.contentType, this.contentId, this.contentExternalId, userPrefs.getUserId()));

            loading.postValue(false);
        }
    }

    private void onActivationError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();

        finishFlow();
    }

    /**
     * Runs on an io thread, because loadUserProfile observes on io. The profile is posted only
     * after every preference has been written.
     */
    private void saveUserPreferences(MmUser user) {
        userPrefs.saveFavouriteCounty(user.favouriteCounty);
        userPrefs.setFavouriteTeam(user.favouriteTeam);
        userPrefs.setMarketingOptIn(user.marketingOptIn);
        userPrefs.setNewsletterOptIn(user.newsletterOptIn);
        userPrefs.setContactFromClientOptIn(user.contactFromClientOptIn);
        userPrefs.setContactFromSponsorOptIn(user.contactFromSponsorOptIn);
        userPrefs.setContactFromSupportedClubOptIn(user.contactFromSupportedClubOptIn);

        userProfile.postValue(user);
    }

    private void onUserError(Throwable throwable) {
        // An empty MmUser is posted so that observers still receive a value after a failed fetch.
        userProfile.postValue(new MmUser());

        throwable.printStackTrace();
    }

    private MmUserAccountDetails wrapMmLoginResponse(MMAuthLoginResponse auth) {
        suppressError = true;

        return new MmUserAccountDetails(auth, null, null);
    }

    private ObservableSource fetchUserWithTokens(MmUserAccountDetails result) {
        return authRepository.fetchUser(result.getLoginResponse().getAccessToken())
                .map(user -> {
                    result.setMmUser(user);
                    return result;
                });
    }

    private void onRegisterSuccess(MmUserAccountDetails result) {
        // After registration the stored login data and navigation follow the same path as a login,
        // with REGISTER passed so that the registration analytics event is logged.
        loading.postValue(false);

        saveLoginResult(result, AuthStep.REGISTER);
    }

    private void onRegisterFailure(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);

        refreshSubscriptionStatus();
    }

    // Unless purchases are strict, a failed purchase still loads the entitlements and keeps the error
    private ObservableSource recoverEntitlements(MmUserAccountDetails result, String userId, String authorization, Throwable throwable) {
        if (!featureFlags.isStrictPurchaseMode()) {
            throwable.printStackTrace();

            if (!suppressError) {
                result.setError(throwable);
            }

            suppressError = false;

            // The purchase is not recorded in this branch. The entitlements are reloaded and the
            // error kept on the result, and saveLoginResult later posts it to errorMessage.
            return subscriptionRepository.verifyReceipts(userId, authorization)
                    .map(subs -> {
                        result.setEntitlements((List) subs);
                        return result;
                    });
        }

        // In strict mode the error propagates to the login or register subscriber's error handler.
        return Observable.error(throwable);
    }

    /**
     * The user id sent with the receipt request depends on the login type. For example, with
     * MM_AUTH and id 42 it is "42". If there is no user or the type is not handled, it stays
     * "unknownUserId".
     */
    private ObservableSource fetchEntitlementsForUser(MmUserAccountDetails result) {
        String authorization = "Bearer " + result.getLoginResponse().getAccessToken();

        InAppPurchaseModel purchaseAfterLogin = subscriptionStore.getInAppPurchaseModel();

        MmUser user = result.getMmUser();

        String userId = "unknownUserId";

        if (user != null) {
            MmUser mmUser = result.getMmUser();

            switch (LoginConfiguration.LOGIN.getLoginType()) {
                case MM_AUTH_V3_WEBVIEW:
                case MM_AUTH_V3:
                    userId = mmUser.uuid;

                    break;

                case MM_AUTH_WEBVIEW:
                case MM_AUTH:
                    userId = String.valueOf(mmUser.id);

                    break;

                case EMAIL:
                    userId = mmUser.legacyUserId;

                    break;

                default:
                    break;
            }
        }

        // A purchase stored before login is sent with the new access token. The list returned by
        // the receipt upload becomes the entitlements. Any failure in that chain is handed to
        // recoverEntitlements.
        if (purchaseAfterLogin != null) {
            String finalUserId = userId;

            return subscriptionRepository.verifyReceipts(userId, authorization)
                    .flatMap(subs -> purchaseWithSubscription(finalUserId, purchaseAfterLogin, authorization, (List) subs))
                    .map(subs -> {
                        result.setEntitlements((List) subs);
                        return result;
                    })
                    .onErrorResumeNext(err -> {
                        return recoverEntitlements(result, finalUserId, authorization, (Throwable) err);
                    });
        }

        // With no stored purchase, the entitlements are simply the verified receipts for this
        // user.
        return subscriptionRepository.verifyReceipts(userId, authorization)
                .map(subs -> {
                    result.setEntitlements((List) subs);
                    return result;
                });
    }

    /**
     * Runs for each emitted login result, so entitlements are loaded only after the user and
     * tokens are known.
     */
    private ObservableSource attachEntitlements(Observable authResult) {
        return authResult.flatMap(result -> fetchEntitlementsForUser((MmUserAccountDetails) result));
    }

    /**
     * The response data is cast to MmUser, and its profile and opt-in fields are saved before the
     * response is posted.
     */
    private void onUserDataResponse(LaravelAPIResponse response) {
        loading.postValue(false);

        userPrefs.saveFavouriteCounty(((MmUser) response.getData()).favouriteCounty);
        userPrefs.setFavouriteTeam(((MmUser) response.getData()).favouriteTeam);
        userPrefs.setNewsletterOptIn(((MmUser) response.getData()).newsletterOptIn);
        userPrefs.setMarketingOptIn(((MmUser) response.getData()).marketingOptIn);
        userPrefs.setContactFromClientOptIn(((MmUser) response.getData()).contactFromClientOptIn);
        userPrefs.setContactFromSponsorOptIn(((MmUser) response.getData()).contactFromSponsorOptIn);
        userPrefs.setContactFromSupportedClubOptIn(((MmUser) response.getData()).contactFromSupportedClubOptIn);

        laravelResponse.postValue(response);
    }

    private void onVerifyError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);
    }

    private void onFetchError(Throwable throwable) {
        loading.postValue(false);

        postError(throwable);
    }

    /**
     * The feature flag chooses which cached plan model to search, matching the choice made in
     * configure and isPlanAvailable.
     */
    public final boolean containsPlan(String planId) {
        if (featureFlags.isFlagU()) {
            return containsPlanId(subscriptionStore.getSubscriptionsUiModel(), planId);
        }

        return containsPlanId(subscriptionStore.getNewSubscriptions(), planId);
    }

    /**
     * Only the first emission is taken and its value is ignored. The call exists for its side
     * effects on the session, and errors are posted through onFailure.
     */
    public void refreshSubscriptionStatus() {
        disposables.add(authRepository.validateSession()
                .subscribeOn(Schedulers.io())
                .take(1L)
                .subscribe(status -> {
                }, throwable -> onFailure(throwable)));
    }

    /**
     * For example, PICK_PLAN becomes WEBVIEW_PICK_PLAN only when the webview plan picker flag is
     * on, otherwise it stays PICK_PLAN. Steps without a mapping, such as DONE, are returned
     * unchanged.
     */
    public final AuthStep toWebviewStep(AuthStep step) {
        switch (step) {
            case LOGIN:
                return AuthStep.WEBVIEW_LOGIN;
            case REGISTER:
                return AuthStep.WEBVIEW_REGISTER;
            case PICK_PLAN:
            case UPSELL_PLAN:
                if (featureFlags.isWebviewPlanPickerEnabled()) {
                    return AuthStep.WEBVIEW_PICK_PLAN;
                } else {
                    return AuthStep.PICK_PLAN;
                }
            case ACCOUNT_DETAILS:
                return AuthStep.WEBVIEW_MANAGE_ACCOUNT;
            case DEVICE_FLOW_MOBILE:
                return AuthStep.WEBVIEW_DEVICE_FLOW;
            default:
                return step;
        }
    }

    /**
     * The branches are checked in order and the first match wins. nextStep starts as currentStep,
     * so any case that matches no branch stays on the current step.
     */
    public final void navigateToNextStep() {
        AuthStep nextStep = currentStep;

        // Account management screens keep the user on the current step.
        if (currentStep == AuthStep.ACCOUNT_DETAILS ||
                currentStep == AuthStep.MANAGE_ACCOUNT ||
                currentStep == AuthStep.EDIT_ACCOUNT ||
                currentStep == AuthStep.CHANGE_PASSWORD ||
                currentStep == AuthStep.DELETE_ACCOUNT ||
                currentStep == AuthStep.LOGOUT) {
            nextStep = currentStep;
        } else if (currentStep == AuthStep.WEBVIEW_COOKIES ||
                currentStep == AuthStep.WEBVIEW_PRIVACY_POLICY ||
                currentStep == AuthStep.WEBVIEW_TERMS ||
                currentStep == AuthStep.WEBVIEW_MANAGE_ACCOUNT) {
            nextStep = currentStep;
        } else if (currentStep == AuthStep.DEVICE_FLOW_MOBILE) {
            if (authRepository.hasAccountFlag()) {
                nextStep = currentStep;
            } else {
                nextStep = AuthStep.LOGIN;
            }
        } else if ((hasRequiredEntitlement(subscriptionStore.getSubscriptions()) && pendingPurchase == null) ||
                (authRepository.hasAccountFlag() &&
                        !authRepository.hasSubscriptionOrRental(requiredEntitlements, settings.getTvodPlans()))) {
            // The flow finishes when a required entitlement is already held and nothing is waiting
            // to be bought. It also finishes when the account exists and hasSubscriptionOrRental
            // returns false for the required entitlements and TVOD plans.
            nextStep = AuthStep.DONE;
        } else if (authRepository.hasAccountFlag()) {
            // An account holder with a pending purchase that is not skipped goes to
            // FINISH_PURCHASE, and the purchase starts at once.
            if (pendingPurchase == null || skipPurchase) {
                if (authRepository.hasSubscriptionOrRental(requiredEntitlements, settings.getTvodPlans())) {
                    nextStep = AuthStep.PICK_PLAN;
                } else {
                    nextStep = AuthStep.DONE;
                }
            } else {
                nextStep = AuthStep.FINISH_PURCHASE;

                purchasePlan(pendingPurchase);
            }
        } else if (currentStep == null || currentStep == AuthStep.PICK_PLAN) {
            // Upsell is offered only when the flag is on, the required entitlements qualify,
            // purchasing is not skipped and no plan has been picked yet.
            if (featureFlags.isUpsellEnabled() &&
                    ApiPlatformKt.isUpsellEligible(requiredEntitlements) &&
                    !skipPurchase &&
                    pendingPurchase == null) {
                nextStep = AuthStep.UPSELL_PLAN;
            } else if (currentStep != AuthStep.PICK_PLAN ||
                    !authRepository.hasSubscriptionOrRental(requiredEntitlements, settings.getTvodPlans()) ||
                    pendingPurchase != null) {
                // Client settings decide whether a new user sees login or registration first.
                if (subscriptionStore.getSettings().getUserFlowAuthSteps().getShowLoginFirst()) {
                    nextStep = AuthStep.LOGIN;
                } else {
                    nextStep = AuthStep.REGISTER;
                }
            } else {
                nextStep = AuthStep.PICK_PLAN;
            }
        }

        // The webview mapping is applied after the decision, so the branches above only ever
        // produce native steps.
        if (useWebview) {
            nextStep = toWebviewStep(nextStep);
        }

        new StringBuilder().append("Next auth step: ").append(nextStep);

        // A signed-in user heading to plan selection gets the entitlements checked first
        if ((nextStep == AuthStep.PICK_PLAN || nextStep == AuthStep.WEBVIEW_PICK_PLAN) &&
                !userPrefs.getUserId().isEmpty() &&
                !userPrefs.getLoginToken().isEmpty()) {
            // Copied into a final local for use in the lambda. Loading is shown until
            // onEntitlementsLoaded or onPurchaseRestoreError clears it.
            final AuthStep finalNextStep = nextStep;

            loading.postValue(true);

            String userId = userPrefs.getUserId();

            String token = "Bearer " + userPrefs.getLoginToken();

            disposables.add(subscriptionRepository.verifyReceipts(userId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entitlements -> onEntitlementsLoaded(finalNextStep, (List) entitlements),
                            throwable -> onPurchaseRestoreError((Throwable) throwable)));
        } else {
            // Steps that need no entitlement check are emitted directly.
            stepSubject.onNext(nextStep);
        }
    }

    /**
     * The error is routed by type. HTTP errors are parsed into a message, edit-account errors post
     * their whole response to laravelResponse instead of errorMessage, and login errors use their
     * error map. Anything else posts the localized message.
     */
    public final void postError(Throwable throwable) {
        throwable.printStackTrace();

        if (throwable instanceof HttpException)
            errorMessage.postValue(extractErrorMessage(throwable));
        else if (throwable instanceof EditAccountThrowable) {
            EditAccountThrowable editAccountThrowable = (EditAccountThrowable) throwable;

            laravelResponse.postValue(editAccountThrowable.getErrorResponse());
        } else if (throwable instanceof LoginThrowable) {
            LoginThrowable loginThrowable = (LoginThrowable) throwable;

            errorMessage.postValue(extractLoginError(loginThrowable.getErrorResponse()));
        } else errorMessage.postValue(throwable.getLocalizedMessage());
    }

    /**
     * Called by purchaseCallback after billing completes. The receipt is uploaded with the stored
     * user id and token, and the result is handled on the main thread.
     */
    public final void purchaseSubscription(InAppPurchaseModel purchaseModel) {
        loading.postValue(true);

        String authorization = "Bearer " + userPrefs.getLoginToken();

        disposables.add(subscriptionRepository.addPurchaseReceipt(userPrefs.getUserId(), purchaseModel, authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriptions -> onPurchaseSuccess((List) subscriptions),
                        throwable -> handlePurchaseError((Throwable) throwable)));
    }

    /**
     * For example, the String "plan_x" is used as the product id directly. An unrecognised type
     * gives an empty id, and then nothing happens: no loading indicator and no request.
     */
    public void purchasePlan(Object plan) {
        String productId;

        if (plan instanceof SubscriptionUiModelV3) {
            productId = ((SubscriptionPlanUiModelV3) ((SubscriptionUiModelV3) plan).getPlan()).getExternalId();
        } else if (plan instanceof NewSubscriptionUiModel) {
            productId = ((NewSubscriptionPlanUiModel) ((NewSubscriptionUiModel) plan).getPlan()).getExternalId();
        } else if (plan instanceof String) {
            productId = (String) plan;
        } else {
            productId = "";
        }

        if (!TextUtils.isEmpty(productId)) {
            String authorization = "Bearer " + userPrefs.getLoginToken();

            loading.postValue(true);

            String finalProductId = productId;

            // Only the first entitlement emission is used before deciding whether to request the
            // purchase.
            disposables.add(subscriptionRepository.verifyReceipts(userPrefs.getUserId(), authorization)
                    .take(1L)
                    .subscribe(items -> onPurchaseItemsLoaded(finalProductId, (List) items),
                            throwable -> onActivationError(throwable)));
        }
    }

    /**
     * Fetches the profile with the stored MM auth token and handles the result on an io thread.
     */
    public void loadUserProfile() {
        disposables.add(
                authRepository.fetchUser(userPrefs.getMmAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(user -> saveUserPreferences(user),
                                throwable -> onUserError(throwable))
        );
    }

    /**
     * MM auth types use the form map as it is. Other types pull out optional fields, and any value
     * of the wrong type is ignored, so marketing opt-in defaults to false.
     */
    public void registerUser(String email, String password, Map formData, boolean optIn) {
        if (LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            registerMmAuthUser(email, password, formData, optIn);
        } else {
            String confirm = null;
            String phone = null;
            if (formData.containsKey("password_confirmation")) {
                Object obj = formData.get("password_confirmation");
                if (obj instanceof String) {
                    confirm = (String) obj;
                }
            }
            if (formData.containsKey("phone_number")) {
                Object obj = formData.get("phone_number");
                if (obj instanceof String) {
                    phone = (String) obj;
                }
            }
            boolean marketingOpt = false;
            if (formData.containsKey("opt_in_marketing")) {
                Object obj = formData.get("opt_in_marketing");
                if (obj instanceof Boolean) {
                    marketingOpt = (Boolean) obj;
                }
            }
            submitRegistration(email, password, confirm, phone, null, marketingOpt);
        }
    }

    /**
     * Adds device and platform fields to the caller's map, changing it, before signing up. The
     * platform id is worked out once and reused for the follow-up login.
     */
    public final void registerMmAuthUser(String email, String password, Map formData, boolean optIn) {
        String platform = Utils.getApiPlatformId(resourceProvider.getContext(), false);
        loading.postValue(true);
        String deviceModel = Build.MODEL;
        formData.put("device_name", deviceModel);
        formData.put("device_version", Build.VERSION.RELEASE);
        formData.put("device_type", deviceModel);
        formData.put("device_identifier", userPrefs.getUniqueInstallId());
        formData.put("platform", platform);
        // The register response itself is discarded. Success is followed by a login with the same
        // credentials, so the tokens come from that login.
        disposables.add(
                authRepository.mmAuthRepo.signUp(formData)
                        .flatMap(auth -> requestMmAuth(email, password, platform, (MMAuthResponse) auth))
                        .map(auth -> wrapMmLoginResponse((MMAuthLoginResponse) auth))
                        .flatMap(result -> fetchUserWithTokens((MmUserAccountDetails) result))
                        .compose(authResultTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onRegisterSuccess((MmUserAccountDetails) result),
                                throwable -> onRegisterFailure((Throwable) throwable))
        );
    }

    /**
     * The caller subscribes. No observeOn is applied, so results arrive on an io thread.
     */
    public Observable fetchLoginToken(String token) {
        return authRepository.mmAuthRepo.restoreSession(token)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only SVOD plans overwrite the content fields, with type "subscription" and the plan's
     * external id, while others keep the values from configure. The selection becomes the pending
     * purchase and navigation runs at once.
     */
    public void setPurchaseSelection(Object sub) {
        if (sub instanceof SubscriptionUiModelV3) {
            SubscriptionUiModelV3 subscription = (SubscriptionUiModelV3) sub;

            if (subscription.isSvod()) {
                this.contentType = "subscription";

                this.contentId = ((SubscriptionPlanUiModelV3) subscription.getPlan()).getExternalId();

                this.contentExternalId = null;
            }
        } else if (sub instanceof NewSubscriptionUiModel) {
            NewSubscriptionUiModel subscription = (NewSubscriptionUiModel) sub;

            if (subscription.isSvod()) {
                this.contentType = "subscription";

                this.contentId = ((NewSubscriptionPlanUiModel) subscription.getPlan()).getExternalId();

                this.contentExternalId = null;
            }
        }

        this.pendingPurchase = sub;

        this.skipPurchase = false;

        navigateToNextStep();
    }

    /**
     * The selected id is first treated as a period key. For example, if "monthly" is a period, the
     * external id of its first plan becomes pending. Otherwise it is used as it stands, as long as
     * some plan has that external id.
     */
    public final void applySelectedPlan(AuthFlowSettings settings, BaseSubscriptionsUiModel plans) {
        if (!TextUtils.isEmpty(settings.getSelectedPlan()) && plans != null) {
            if (isPlanAvailable(settings.getSelectedPlan())) {
                String productId = ((BaseSubscriptionUiModel) ((List) plans.getPeriods().get(settings.getSelectedPlan())).get(0))
                        .getPlan().getExternalId();
                pendingPurchase = productId;
            } else if (containsPlan(settings.getSelectedPlan())) {
                pendingPurchase = settings.getSelectedPlan();
            }
        }
    }

    /**
     * Navigation re-runs with purchasing skipped, so a pending plan is not bought.
     */
    public void skipPurchaseFlow() {
        skipPurchase = true;

        navigateToNextStep();
    }

    /**
     * No observeOn is applied. Both handlers post their values, so running on an io thread is fine
     * for them.
     */
    public void submitLaravelForm(Map params) {
        this.loading.postValue(true);

        this.disposables.add(
                this.authRepository.updateUser(params)
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> onUserDataResponse((LaravelAPIResponse) response),
                                throwable -> onVerifyError((Throwable) throwable)));
    }

    /**
     * The status value is ignored. The first emission ends the flow, and an error is posted
     * instead.
     */
    public void checkActiveSubscription() {
        disposables.add(this.authRepository.validateSession()
                .subscribeOn(Schedulers.io())
                .take(1L)
                .subscribe(
                        status -> finishOnStatus(status),
                        throwable -> onFetchError(throwable)));
    }

    @Override
    public void onCleared() {
        super.onCleared();

        disposables.clear();

        PurchaseListeners.removeListener(purchaseCallback);
    }

    /**
     * On success the response's debug status is posted to deviceFlowStatus. On failure an "error"
     * status is built from the exception.
     */
    public void activateDeviceCode(String code) {
        disposables.add(authRepository.activateDeviceCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> postDeviceFlowDebug(response),
                        throwable -> postDeviceFlowError(throwable))
        );
    }

    /**
     * Tokens and the user id are saved before navigateToNextStep runs, because its entitlement
     * check needs a non-empty stored user id and token. The user id field depends on the login
     * type. For a type not handled here, the previous id is kept.
     */
    public final void saveLoginResult(MmUserAccountDetails result, AuthStep step) {
        userPrefs.saveLoginToken(result.getLoginResponse().getAccessToken());

        userPrefs.saveMmAuthToken(result.getLoginResponse().getAccessToken());

        userPrefs.saveMmAuthRefreshToken(result.getLoginResponse().getRefreshToken());

        userPrefs.setFanscoreAccessToken(result.getLoginResponse().getFanscoreAccessToken());

        userPrefs.setFanscoreRefreshToken(result.getLoginResponse().getFanscoreRefreshToken());

        userPrefs.setTokenExpiresAt(result.getLoginResponse().getTokenExpiresAt());

        MmUser user = result.getMmUser();

        switch (LoginConfiguration.LOGIN.getLoginType()) {
            case MM_AUTH_V3:
            case MM_AUTH_V3_WEBVIEW:
                userPrefs.saveUserId(user.uuid);

                break;

            case MM_AUTH:
            case MM_AUTH_WEBVIEW:
                userPrefs.saveUserId(String.valueOf(user.id));

                break;

            case EMAIL:
                userPrefs.saveUserId(user.legacyUserId);

                break;

            default:
                break;
        }

        // The tracker is given whichever id is now stored.
        ClientUserTracker.setUserId(userPrefs.getUserId());

        userPrefs.saveUserEmail(result.getMmUser().email);

        userPrefs.saveUserName(result.getMmUser().name);

        userPrefs.saveFavouriteCounty(result.getMmUser().favouriteCounty);

        userPrefs.setFavouriteTeam(result.getMmUser().favouriteTeam);

        userPrefs.setNewsletterOptIn(result.getMmUser().newsletterOptIn);

        userPrefs.setMarketingOptIn(result.getMmUser().marketingOptIn);

        userPrefs.setContactFromClientOptIn(result.getMmUser().contactFromClientOptIn);

        userPrefs.setContactFromSponsorOptIn(result.getMmUser().contactFromSponsorOptIn);

        userPrefs.setContactFromSupportedClubOptIn(result.getMmUser().contactFromSupportedClubOptIn);

        userPrefs.saveAccountCreatedAt(result.getMmUser().createdAt);

        userPrefs.saveAccountType(result.getLoginResponse().getType());

        // Storing the entitlements first lets hasRequiredEntitlement in navigateToNextStep see
        // them.
        subscriptionStore.updateSubscriptions(result.getEntitlements());

        // An error kept by recoverEntitlements is shown here, even though the login itself
        // succeeded.
        if (result.getError() != null) {
            errorMessage.postValue(result.getError().getLocalizedMessage());
        }

        loading.postValue(false);

        // Login and registration are tracked as separate analytics events. Other steps log
        // nothing.
        if (step == AuthStep.LOGIN) {
            analyticsTracker.trackLogin("login");
        } else if (step == AuthStep.REGISTER) {
            analyticsTracker.logEvent("account", "registration", "5.2.4");
        }

        navigateToNextStep();
    }

    /**
     * A null result or null active flag becomes an error handled by onProfileLoadError. Otherwise
     * the resolved Boolean is posted to subscriptionCheck.
     */
    public void loadActiveSubscription() {
        disposables.add(
                subscriptionRepository.fetchActiveSubscription("Bearer " + userPrefs.getLoginToken())
                        .flatMap(result -> resolveSubscriptionCheck((ActiveSubscription) result))
                        .subscribeOn(Schedulers.io())
                        .subscribe(isActive -> postSubscriptionCheck((Boolean) isActive),
                                throwable -> onProfileLoadError((Throwable) throwable))
        );
    }

    /**
     * Builds a login response from an existing token, with empty strings and nulls for the fields
     * a token does not carry, then follows the same user, entitlement and save path as a password
     * login.
     */
    public void loginWithToken(MmAuthToken tokenData, AuthStep step) {
        loading.postValue(true);

        disposables.add(Observable.just(new MmUserAccountDetails(
                        new MMAuthLoginResponse(
                                tokenData.accessToken,
                                tokenData.refreshToken,
                                "",
                                "",
                                tokenData.expiresIn,
                                null,
                                "",
                                tokenData.tokenType,
                                "",
                                null
                        ), null, null
                ))
                        .flatMap(result -> fetchUserForLogin(result))
                        .compose(authResultTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> saveLoginResult((MmUserAccountDetails) result, step),
                                throwable -> onLoginError((Throwable) throwable))
        );
    }

    /**
     * Success posts the subscription marked as successful. Failure posts an empty one.
     */
    public void loadSubscriptionStatus() {
        disposables.add(subscriptionRepository.fetchActiveSubscription("Bearer " + userPrefs.getLoginToken())
                .subscribe(result -> onSubscriptionLoaded((ActiveSubscription) result),
                        throwable -> onSubscriptionError((Throwable) throwable)));
    }

    /**
     * Only views with a non-empty name are collected. Text fields give strings, check boxes give
     * booleans, and option buttons give the key of the option whose label matches the button text.
     * If several labels match, the last one wins.
     */
    public Map collectFormValues(List items) {
        Map formData = new HashMap<>();

        for (MmAuthConfigSectionUiModel item : (List<MmAuthConfigSectionUiModel>) items) {
            if (item.getView() instanceof TextInputLayout) {
                if (!TextUtils.isEmpty(item.getName())) {
                    EditText editText = ((TextInputLayout) item.getView()).getEditText();

                    if (editText != null) {
                        // Dates typed as dd-MM-yyyy are sent in ISO form
                        if (editText.getText().toString().matches("\\d{2}-\\d{2}-\\d{4}")) {
                            try {
                                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

                                formData.put(item.getName(), LocalDate.parse(editText.getText().toString(), formatter).toString());
                            } catch (DateTimeParseException pe) {
                                formData.put(item.getName(), editText.getText().toString());
                            }
                        } else {
                            formData.put(item.getName(), editText.getText().toString());
                        }
                    }
                }
            } else if (item.getView() instanceof CheckBox) {
                if (!TextUtils.isEmpty(item.getName())) {
                    formData.put(item.getName(), ((CheckBox) item.getView()).isChecked());
                }
            } else if (item.getView() instanceof Button) {
                if (!TextUtils.isEmpty(item.getName())) {
                    String text = ((Button) item.getView()).getText().toString();

                    for (Map.Entry option : item.getOptions().entrySet()) {
                        if (((String) option.getValue()).equals(text)) {
                            formData.put(item.getName(), option.getKey());
                        }
                    }
                }
            }
        }

        return formData;
    }

    /**
     * For a 422 response with an errors object, every entry's "text" is joined with newlines.
     * Otherwise the body's "message" is used. For example,
     * {"errors":{"email":{"text":"Taken"},"name":{"text":"Short"}}} gives "Taken\nShort".
     */
    public final String extractErrorMessage(Throwable throwable) {
        String res = "";

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            try {
                JSONObject json = new JSONObject(
                        httpException.response().errorBody().string()
                );

                StringBuilder stringBuilder = new StringBuilder();

                if (httpException.code() == 422 && json.has("errors") &&
                        json.getJSONObject("errors").keys().hasNext()) {
                    Iterator<String> i = json.getJSONObject("errors").keys();

                    while (i.hasNext()) {
                        Object nextObject = json.getJSONObject("errors").get(i.next());

                        if (nextObject instanceof JSONObject) {
                            JSONObject errors = (JSONObject) nextObject;

                            if (errors.has("text")) {
                                stringBuilder.append(errors.get("text"));

                                stringBuilder.append("\n");
                            }
                        }
                    }
                } else if (json.has("message")) {
                    stringBuilder.append(json.get("message"));

                    stringBuilder.append("\n");
                }

                // The trailing newline is cut off. If nothing was appended, lastIndexOf returns -1
                // and replace throws. That exception is caught, res stays empty and the generic
                // message is returned.
                res = stringBuilder.replace(stringBuilder.lastIndexOf("\n"), stringBuilder.length(), "").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (throwable.getMessage() != null) {
            res = throwable.getMessage();
        }

        // An empty result, whether from an unreadable body or a throwable with no message, falls
        // back to the generic error string.
        return res.isEmpty() ? resourceProvider.getString(StringIds.genericError) : res;
    }

    /**
     * Joins every error text with newlines, minus the final one. With no errors it uses the
     * response message, and with neither it returns the generic error string.
     */
    public final String extractLoginError(MMAuthLoginResponse response) {
        String result = resourceProvider.getString(StringIds.genericError);

        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            StringBuilder errors = new StringBuilder();

            for (Map.Entry<String, MmAuthResponseError> entry : response.getErrors().entrySet()) {
                errors.append(entry.getValue().getText());
                errors.append("\n");
            }

            errors.replace(errors.lastIndexOf("\n"), errors.length(), "");

            result = errors.toString();
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            result = response.getMessage();
        }

        return result;
    }

    /**
     * A plan is kept when it has a formatted price and either its short name is a required
     * entitlement or it is a rental plan in the settings' TVOD plans. Periods left empty are
     * dropped, and the LinkedHashMap keeps the original period order.
     */
    public Map filterAvailablePlans(BaseSubscriptionsUiModel plans) {
        Map filteredAvailablePlans = new LinkedHashMap<>();

        for (String key : (Set<String>) plans.getPeriods().keySet()) {
            List availablePlans = new ArrayList<>();

            for (BaseSubscriptionUiModel subscription : (List<BaseSubscriptionUiModel>) plans.getPeriods().get(key)) {
                if (!TextUtils.isEmpty(subscription.getPlan().getFormattedPrice())
                        && (requiredEntitlements.contains(subscription.getShortName()) ||
                        settings != null && authRepository.hasRentalPlan(subscription.getPlan().getUuid(), settings.getTvodPlans()))) {
                    availablePlans.add(subscription);
                }
            }
            if (!availablePlans.isEmpty()) {
                filteredAvailablePlans.put(key, availablePlans);
            }
        }

        return filteredAvailablePlans;
    }

    /**
     * A login error whose error map has the continue-registration key saves the fanscore tokens
     * from that response and redirects to registration, with no error shown. Any other error is
     * posted and the session revalidated.
     */
    public final void handleLoginError(Throwable throwable) {
        if (throwable instanceof LoginThrowable &&
                ((LoginThrowable) throwable).getErrorResponse().getErrors() != null &&
                ((LoginThrowable) throwable).getErrorResponse().getErrors()
                        .containsKey("redirect_to_continue_registration")) {
            userPrefs.setFanscoreAccessToken(((LoginThrowable) throwable).getErrorResponse().getFanscoreAccessToken());

            userPrefs.setFanscoreRefreshToken(((LoginThrowable) throwable).getErrorResponse().getFanscoreRefreshToken());

            redirectToRegistration.postValue(Boolean.TRUE);
        } else {
            postError(throwable);

            refreshSubscriptionStatus();
        }
    }

    /**
     * True as soon as any required entitlement name appears among the user's entitlements. For
     * example, required ["gold"] against held ["silver","gold"] is true. An empty required list
     * always gives false.
     */
    public final boolean hasRequiredEntitlement(List entitlements) {
        List<String> userEntitlements = new ArrayList<>();

        for (ApiSubscription apiSubscription : (List<ApiSubscription>) entitlements) {
            userEntitlements.add(apiSubscription.getEntitlementName());
        }

        for (String entitlement : requiredEntitlements) {
            if (userEntitlements.contains(entitlement)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The content fields and pending plan are set before navigateToNextStep runs, so the first
     * navigation already knows about a preselected plan.
     */
    public void configure(AuthFlowSettings settings) {
        this.settings = settings;
        this.currentStep = settings.getFirstStep();
        this.contentType = settings.getContentType();
        this.contentId = settings.getContentId();
        this.contentExternalId = settings.getContentExternalId();
        this.analyticsContentId = settings.getContentId();
        this.contentTitle = settings.getContentTitle();
        this.analyticsContentType = settings.getContentType();

        if (featureFlags.isFlagU()) {
            applySelectedPlan(settings, subscriptionStore.getSubscriptionsUiModel());
        } else {
            applySelectedPlan(settings, subscriptionStore.getNewSubscriptions());
        }
        requiredEntitlements = settings.getRequiredEntitlements();
        useWebview = ApiPlatformKt.supportsWebviewAuth(resourceProvider.getContext()) && (LoginConfiguration.LOGIN
                .getLoginType() == LoginType.MM_AUTH_WEBVIEW ||
                LoginConfiguration.LOGIN
                        .getLoginType() == LoginType.MM_AUTH_V3_WEBVIEW);

        // With no first step given, client settings choose plan selection, then login, then
        // registration, in that order of preference.
        if (this.currentStep == null) {
            if (subscriptionStore.getSettings().getUserFlowAuthSteps().getShowPackSelectionFirst()) {
                currentStep = AuthStep.PICK_PLAN;
            } else if (subscriptionStore.getSettings().getUserFlowAuthSteps().getShowLoginFirst()) {
                currentStep = AuthStep.LOGIN;
            } else {
                currentStep = AuthStep.REGISTER;
            }
        }

        navigateToNextStep();
    }

    /**
     * Only email, phone, password and opt-in are sent. Success goes through the shared entitlement
     * path to saveLoginResult.
     */
    public final void submitRegistration(String email, String password, String passwordConfirmation, String phoneNumber, String extra, boolean optIn) {
        disposables.add(authRepository.register(email, phoneNumber, password, null, optIn)
                .compose(authResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRegistered((MmUserAccountDetails) result),
                        throwable -> onPlanError((Throwable) throwable)));
    }

    /**
     * Checks whether the stored country code is among the countries whose marketing box starts
     * ticked.
     */
    public boolean isMarketingCountryTicked() {
        return subscriptionStore.getSettings().getMarketingPreferences().tickedCountriesContainsCountryCode(userPrefs.getCountryCode());
    }

    /**
     * Loading is shown before branching on the configured login type.
     */
    public void login(String id, String password) {
        this.loading.postValue(true);

        if (LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType())) {
            loginWithMm(id, password);
        } else {
            loginWithEmail(id, password);
        }
    }

    /**
     * Treats the id as a period key in the cached plans, not as a plan's external id.
     */
    public final boolean isPlanAvailable(String externalId) {
        boolean available;

        if (featureFlags.isFlagU()) {
            available = subscriptionStore.getSubscriptionsUiModel().getPeriods().get(externalId) != null;
        } else {
            available = subscriptionStore.getNewSubscriptions().getPeriods().get(externalId) != null;
        }

        return available;
    }

    /**
     * Uses the repository's email login, with the shared entitlement transformer, and saves the
     * result as a LOGIN step.
     */
    public final void loginWithEmail(String email, String password) {
        disposables.add(authRepository.login(email, password)
                .compose(authResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoggedIn((MmUserAccountDetails) result),
                        throwable -> onEmailLoginError((Throwable) throwable)));
    }

    /**
     * Searches every period for a plan whose external id equals planId. planId must not be null,
     * because equals is called on it.
     */
    public final boolean containsPlanId(BaseSubscriptionsUiModel subscriptionGroups, String planId) {
        for (String plansKey : (Set<String>) subscriptionGroups.getPeriods().keySet()) {
            for (BaseSubscriptionUiModel plan : (List<BaseSubscriptionUiModel>) subscriptionGroups.getPeriods().get(plansKey)) {
                if (planId.equals(plan.getPlan().getExternalId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The MM login is wrapped, the user fetched with the new access token and entitlements
     * attached before saving. Errors go to onRegisterError for redirect handling.
     */
    public final void loginWithMm(String username, String password) {
        String platform = Utils.getApiPlatformId(resourceProvider.getContext(), false);

        loading.postValue(true);

        disposables.add(
                authRepository.mmAuthRepo.login(username, password, platform)
                        .map(auth -> wrapLoginResponse(auth))
                        .flatMap(result -> fetchUserAfterLogin(result))
                        .compose(authResultTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onLoggedInWebview((MmUserAccountDetails) result),
                                throwable -> onRegisterError((Throwable) throwable))
        );
    }

    /**
     * Posts only the debug status carried by a successful activation.
     */
    private void postDeviceFlowDebug(DeviceFlowActivateCodeResponse response) {
        deviceFlowStatus.postValue(response.getDebug());
    }

    private void postSubscriptionCheck(Boolean isActiveSubscription) {
        subscriptionCheck.postValue(isActiveSubscription);
    }

    private void onRegistered(MmUserAccountDetails result) {
        saveLoginResult(result, AuthStep.REGISTER);
    }

    private void onLoggedIn(MmUserAccountDetails result) {
        saveLoginResult(result, AuthStep.LOGIN);
    }

    private void onLoggedInWebview(MmUserAccountDetails result) {
        saveLoginResult(result, AuthStep.LOGIN);
    }

    private ObservableSource requestMmAuth(String email, String password, String platform, MMAuthResponse authResponse) {
        return this.authRepository.mmAuthRepo.login(email, password, platform);
    }

    /**
     * Uploads the stored purchase receipt. Its returned list is what fetchEntitlementsForUser
     * stores as the entitlements.
     */
    private ObservableSource purchaseWithSubscription(String userId, InAppPurchaseModel purchase, String authorization, List subscriptions) {
        return subscriptionRepository.addPurchaseReceipt(userId, purchase, authorization);
    }

    /**
     * The status code is ignored. Any emission ends the flow.
     */
    private void finishOnStatus(Integer statusCode) {
        finishFlow();
    }

    /**
     * Shared by every login and register chain, so each one loads entitlements in the same way
     * after authentication.
     */
    public final ObservableTransformer authResultTransformer() {
        return authResult -> attachEntitlements(authResult);
    }

    @Override
    public void inject(SSActivityComponent component) {
        ((AuthDialogComponent) component).injectNewAuthViewModel(this);
    }

    /**
     * Emitting DONE signals observers of stepSubject that the flow is over.
     */
    public void finishFlow() {
        stepSubject.onNext(AuthStep.DONE);
    }

    /**
     * The WEBVIEW_ steps are reached through toWebviewStep or when given as the first step.
     * navigateToNextStep's own branches produce only native steps.
     */
    public enum AuthStep {
        LOGIN,
        REGISTER,
        FORGOT_PASSWORD,
        DEVICE_FLOW_MOBILE,
        ACCOUNT_DETAILS,
        MANAGE_ACCOUNT,
        EDIT_ACCOUNT,
        CHANGE_PASSWORD,
        DELETE_ACCOUNT,
        LOGOUT,
        PICK_PLAN,
        UPSELL_PLAN,
        FINISH_PURCHASE,
        PURCHASE_SUCCESS,
        DONE,
        WEBVIEW_LOGIN,
        WEBVIEW_REGISTER,
        WEBVIEW_FORGOT_PASSWORD,
        WEBVIEW_DEVICE_FLOW,
        WEBVIEW_MANAGE_ACCOUNT,
        WEBVIEW_PICK_PLAN,
        WEBVIEW_COOKIES,
        WEBVIEW_PRIVACY_POLICY,
        WEBVIEW_TERMS
    }
}

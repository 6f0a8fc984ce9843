/*
 * Drives app start-up as a chain of asynchronous steps: the start-up file, the country code,
 * localised strings, regional config and settings are fetched in turn, each success callback
 * starting the next request and most failures going to handleError. Once settings are saved,
 * optional Youbora analytics and auth-config loads run, then continueStartUp picks one outcome:
 * forced update, in-app purchase loading, a feature-unavailable signal, an account subscriptions
 * fetch, or finishStartUp. The purchase path loads plan catalogues, sorts them into ordered maps
 * stored on AccountDataSource, queries the billing store through IAPManager and verifies a loaded
 * purchase's receipt before finishing. Subclasses supply the minimum version code and two hook
 * callbacks, and results reach the UI through the LiveData fields.
 */
package com.welmeren.common.presentation.startup;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.IAPManager;
import com.welmeren.common.PlatformConstants;
import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.IapPeriodV3;
import com.welmeren.common.data.models.api.IapPlanV3;
import com.welmeren.common.data.models.api.IapResponse;
import com.welmeren.common.data.models.api.IapResponseV3;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.models.api.NewIapPeriod;
import com.welmeren.common.data.models.api.NewIapResponse;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.UpdateApp;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ForceUpdateUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscriptionUiModelV3;
import com.welmeren.common.presentation.models.SubscriptionsUiModelV3;
import com.welmeren.common.presentation.subscribe.SimpleSubscriptionsListener;
import com.welmeren.common.data.models.api.NewIap;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * Implements OnApiSubscriptionsFetchedListener so it can pass itself to fetchApiSubscriptions; its
 * onSubscriptionsFetched runs the subclass hook and then finishStartUp.
 */
public abstract class BaseStartUpViewModel extends BaseViewModel implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * Dependencies are public fields set by BaseStartUpViewModel_MembersInjector; the start-up
     * steps dereference them, so they must be injected before startUp runs.
     */
    public StartUpRepository startUpRepository;
    public SharedPrefDataSource sharedPrefDataSource;
    public AuthRepository authRepository;
    public ResourceProvider resourceProvider;
    public AccountDataSource accountDataSource;
    public FeatureFlagDataSource featureFlagDataSource;
    /**
     * Posted true in onSettingsLoaded after the settings are saved and onStartUpReady has run.
     */
    public MutableLiveData<Boolean> settingsReadyLiveData = new MutableLiveData<>();

    /**
     * Posted true only by onReceiptVerified, when no receipt exists for a logged-in user whose
     * entitlements are all free.
     */
    public MutableLiveData<Boolean> regionCheckLiveData = new MutableLiveData<>();

    /**
     * Posted true by continueStartUp when the installed version code is below
     * getMinimumVersionCode; forceUpdateUiModel is filled just before.
     */
    public SingleLiveData<Boolean> forceUpdateLiveData = new SingleLiveData<>();

    /**
     * Posted true when no update is required, purchases are disabled and the feature-unavailable
     * flag is set.
     */
    public SingleLiveData<Boolean> featureUnavailableLiveData = new SingleLiveData<>();

    /**
     * Stays null until continueStartUp detects a required update.
     */
    public ForceUpdateUiModel forceUpdateUiModel = null;

    /**
     * Lowest version code allowed to run; compared against the installed one in
     * isForceUpdateRequired.
     */
    public abstract int getMinimumVersionCode();

    /**
     * Called from onSettingsLoaded after settings are saved and the Youbora step has started,
     * before settingsReadyLiveData is posted.
     */
    public abstract void onStartUpReady();

    /**
     * Called from onSubscriptionsFetched just before finishStartUp.
     */
    public abstract void onApiSubscriptionsLoaded();

    @Override
    public String getStartUpKey() {
        return startUpRepository.getStoredRegion();
    }

    /**
     * A Youbora failure does not stop start-up: it logs and moves on through the same next step as
     * success.
     */
    private void onYouboraError(Throwable throwable) throws Exception {
        onYouboraResponseError();
        throwable.printStackTrace();
    }

    /**
     * Saves the analytics config, then proceeds through onYouboraResponseError, the shared next
     * step whether analytics succeeded, failed or were disabled.
     */
    private void onYouboraResponse(YouboraAnalyticsResponse response) throws Exception {
        sharedPrefDataSource.saveYouboraAnalyticsResponse(response);

        onYouboraResponseError();
    }

    public final void fetchYouboraAnalytics(SettingsResponse response) {
        // Boolean.TRUE.equals treats a null enabled flag as disabled.
        if (Boolean.TRUE.equals(response.getYouboraAppAnalytics().getYouboraAppAnalyticsEnabled())) {
            addDisposable(getYouboraRepository().requestAppAnalytics("ExoPlayer")
                    .subscribe(this::onYouboraResponse, this::onYouboraError));
        } else {
            onYouboraResponseError();
        }

    }

    /**
     * The auth config is loaded only when both the accounts and MM auth flags are on; its failure
     * goes to handleError and halts start-up, while success continues through onAuthConfigLoaded.
     */
    public final void onYouboraResponseError() {
        if (featureFlagDataSource.isAccountsEnabled() && featureFlagDataSource.isMmAuthEnabled()) {
            addDisposable(authRepository.mmAuthRepo.getAuthConfig()
                .subscribe(this::onAuthConfigLoaded, this::handleError));
        } else {
            continueStartUp();
        }
    }

    /**
     * When Youbora is disabled and no auth config is needed, continueStartUp runs synchronously
     * inside fetchYouboraAnalytics, so onStartUpReady and the settings-ready post come after it
     * has run.
     */
    private void onSettingsLoaded(SettingsResponse data) throws Exception {
        sharedPrefDataSource.saveSettingsResponse(data);
        fetchYouboraAnalytics(data);

        onStartUpReady();
        settingsReadyLiveData.postValue(true);
    }

    private void onAuthConfigLoaded(MmAuthConfigResponseUiModel config) throws Exception {
        sharedPrefDataSource.saveAuthConfig(config);
        continueStartUp();
    }

    /**
     * The checks are ordered and exactly one branch runs: a required update wins over everything,
     * purchases come next, then the feature-unavailable flag, then account subscriptions.
     */
    public final void continueStartUp() {
        if (isForceUpdateRequired()) {
            // Update texts come from the settings held by accountDataSource, and the stored region
            // is attached to the model.
            UpdateApp updateApp = accountDataSource.getSettings().getUpdateApp();
            forceUpdateUiModel = new ForceUpdateUiModel(updateApp.getTitle(),
                    updateApp.getSubtitle(),
                    updateApp.getButtontext(),
                    updateApp.getImageUrl(),
                    startUpRepository.getStoredRegion());
            forceUpdateLiveData.postValue(true);
        } else if (featureFlagDataSource.isInAppPurchasesEnabled()) {
            // These device details are sent as parameters of the plan request; only the V3 request
            // also takes the device model.
            String deviceType = resourceProvider.getString(R.string.device_type);
            String manufacturer = resourceProvider.getString(R.string.device_manufacturer);
            String model = android.os.Build.MODEL;
            String os = android.os.Build.VERSION.RELEASE;
            String name = resourceProvider.getString(R.string.api_name);
            if(featureFlagDataSource.isIapV3Enabled()){
                fetchSubscriptionsV3(deviceType, manufacturer, model, os, name);
            } else {
                fetchNewSubscriptions(deviceType, manufacturer, os, name);
            }
        } else if (featureFlagDataSource.isFeatureUnavailable()) {
            featureUnavailableLiveData.postValue(true);
        } else {
            // With accounts enabled this object is passed as listener, so onSubscriptionsFetched
            // ends start-up after the fetch; otherwise start-up finishes at once.
            if (featureFlagDataSource.isAccountsEnabled()) {
                fetchApiSubscriptions(this);
            } else {
                finishStartUp();
            }
        }
    }

    /**
     * Example: installed version code 120 with minimum 125 gives true; 125 against 125 gives
     * false, so the minimum version itself may run.
     */
    public final boolean isForceUpdateRequired() {
        return Utils.getAppVersionCode(resourceProvider.getContext())
                < getMinimumVersionCode();
    }

    public SingleLiveData<Boolean> getForceUpdateLiveData() {
        return forceUpdateLiveData;
    }

    public SingleLiveData<Boolean> getFeatureUnavailableLiveData() {
        return featureUnavailableLiveData;
    }

    /**
     * Clears the posted error with null before rerunning the whole chain from the start-up file.
     */
    public void retryStartUp() {
        getErrorLiveData().postValue(null);
        startUp();
    }

    /**
     * The start-up file itself is not used: flatMap only takes it as a trigger to fetch the
     * country code, and any failure along this chain ends in handleError.
     */
    public void startUp() {
        addDisposable(startUpRepository.fetchStartUpFile()
                .flatMap(this::getStartUpSource)
                .subscribe(this::onCountryCodeLoaded, this::handleError));
    }

    /**
     * The fetched strings' value is not used; onStartUpFetched only moves on to the regional
     * config.
     */
    public final void onCountryCodeLoaded(String countryCode) {
        resourceProvider.reset();
        addDisposable(startUpRepository.fetchLocalisedStrings(countryCode)
                .subscribe(this::onStartUpFetched, this::handleError));
    }

    private ObservableSource<String> getStartUpSource(StartUpFile settings) throws Exception {
        return startUpRepository.fetchCountryCodeForRegion();
    }

    private void onStartUpFetched(String url) throws Exception {
        fetchRegionalConfig();
    }

    private void onRegionalConfigLoaded(RegionalConfig data) throws Exception {
        fetchSettings();
    }

    /**
     * HTTP 403 becomes a GeoBlockException with a fixed English message; any other failure, HTTP
     * or not, becomes a generic error using the localised message, which the startUp chain has
     * already loaded.
     */
    private void onRegionalConfigError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            if (exception.code() == 403) {
                handleError(new GeoBlockException("Sorry this app is not allowed in your region."));
                return;
            }
        }

        handleError(new RuntimeException(resourceProvider.getLocalisedString(R.string.generic_error_message)));
    }

    public final void fetchRegionalConfig() {
        addDisposable(startUpRepository.fetchRegionalConfig()
                .subscribe(this::onRegionalConfigLoaded, this::onRegionalConfigError));
    }

    public final void fetchSettings() {
        addDisposable(startUpRepository.fetchSettings()
                .subscribe(this::onSettingsLoaded, this::handleError));
    }

    @Override
    public void onSubscriptionsFetched() {
        onApiSubscriptionsLoaded();
        finishStartUp();
    }

    public MutableLiveData<Boolean> getRegionCheckLiveData() {
        return regionCheckLiveData;
    }

    public MutableLiveData<Boolean> getSettingsReadyLiveData() {
        return settingsReadyLiveData;
    }

    /**
     * Returns an empty string rather than null when no support links exist or the email is empty.
     */
    public String getSupportEmail2() {
        if (getClientConfigDataSource().getSupportLinks() != null &&
                !TextUtils.isEmpty(getClientConfigDataSource().getSupportLinks().getSupportEmail())) {
            return getClientConfigDataSource().getSupportLinks().getSupportEmail();
        }

        return "";
    }

    public ForceUpdateUiModel getForceUpdateUiModel() {
        return forceUpdateUiModel;
    }

    /**
     * Fills localised texts into the UserMigration taken from the stored settings and returns that
     * same object.
     */
    public UserMigration getUserMigration2() {
        UserMigration userMigration = accountDataSource.getSettings().getUserMigration();
        userMigration.setTitle(resourceProvider.getLocalisedString(R.string.user_migration_title));
        userMigration.setSubTitle(resourceProvider.getLocalisedString(R.string.user_migration_subtitle));
        userMigration.setMigrationDescription(resourceProvider.getLocalisedString(R.string.user_migration_description));
        userMigration.setMigrationButtonText(resourceProvider.getLocalisedString(R.string.user_migration_button_text));

        return userMigration;
    }

    /**
     * Same pattern as getUserMigration2, for the migration-success texts.
     */
    public UserMigrationSuccess getUserMigrationSuccess2() {
        UserMigrationSuccess userMigrationSuccess = accountDataSource.getSettings().getUserMigrationSuccess();
        userMigrationSuccess.setTitle(resourceProvider.getLocalisedString(R.string.user_migration_success_title));
        userMigrationSuccess.setSubTitle(resourceProvider.getLocalisedString(R.string.user_migration_success_subtitle));
        userMigrationSuccess.setDescription(resourceProvider.getLocalisedString(R.string.user_migration_success_description));
        userMigrationSuccess.setButtonText(resourceProvider.getLocalisedString(R.string.user_migration_success_button_text));

        return userMigrationSuccess;
    }

    /**
     * The region code is sent lower-cased, or empty when none is configured; the device string
     * joins manufacturer and device type with no separator, so "abc" and "Phone" give "abcPhone".
     */
    public final void fetchNewSubscriptions(String deviceType, String manufacturer, String os,
                                       String name) {

        String regionCode = "";
        if (!TextUtils.isEmpty(getClientConfigDataSource().getRegionCode())) {
            regionCode = getClientConfigDataSource().getRegionCode().toLowerCase();
        }

        // The timer keeps the start-up screen up for at least one second
        Observable.combineLatest(Observable.just(accountDataSource.getSettings()),
                getPurchaseRepository().purchaseDataSource.getNewIaps(name, manufacturer + deviceType, os, sharedPrefDataSource.getCountryCode(), regionCode),
                Observable.timer(1000, TimeUnit.MILLISECONDS), (settings, iaps, l) -> new IapResponse(settings, iaps))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iapResponse -> onIapResponse(iapResponse), this::handleError);
    }

    /**
     * Combiner for combineLatest that keeps the plan response and drops the timer's tick, so a
     * result emits only after both the plan request and the one-second timer have emitted.
     */
    public static IapResponseV3 identityIapResponse(IapResponseV3 response, Long other)
        throws Exception {
        return response;
    }


    /**
     * Same flow as fetchNewSubscriptions for the V3 plan format, with the device model added to
     * the request.
     */
    public final void fetchSubscriptionsV3(String deviceType, String manufacturer, String model,
                                      String os, String name) {

        String regionCode = "";
        if (!TextUtils.isEmpty(getClientConfigDataSource().getRegionCode())) {
            regionCode = getClientConfigDataSource().getRegionCode().toLowerCase();
        }

        // Because the timer emits once, the combined stream emits no earlier than one second after
        // subscribing, even when the plans arrive sooner.
        addDisposable(Observable.combineLatest(
                        getPurchaseRepository().purchaseDataSource.getIapsV3(name,
                                manufacturer + deviceType,
                                model,
                                os,
                                sharedPrefDataSource.getCountryCode(),
                                regionCode),
                        Observable.timer(1000, TimeUnit.MILLISECONDS),
                        BaseStartUpViewModel::identityIapResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iapResponse -> onIapResponseV3(iapResponse), this::handleError));
    }

    /**
     * When data is null the stored model is left as it was, and product IDs are still taken from
     * whatever model accountDataSource already holds.
     */
    private void onIapResponseV3(IapResponseV3 iapResponse) throws Exception {
        if (iapResponse.getData() != null) {

            // Entries are copied into a list so they can be sorted; the map's own iteration order
            // only decides ties, since Collections.sort is stable.
            List<Map.Entry<String, IapPeriodV3>> rawList =
                    new ArrayList<>(iapResponse.getData().entrySet());

            // Rental and lifetime plans are sorted to the end
            Collections.sort(rawList, Comparator.comparing((Map.Entry<String, IapPeriodV3> entry) -> {
                // The sort key comes from each period's first plan: a rental type or lifetime
                // period maps to the entry count, anything else to its sortOrder, and a period
                // with no first plan maps to 0. Example with three periods: monthly sortOrder 1,
                // yearly sortOrder 2, lifetime key 3, giving monthly, yearly, lifetime.
                if (entry.getValue().getIap() != null
                        && entry.getValue().getIap().getPlans() != null
                        && !entry.getValue().getIap().getPlans().isEmpty()) {
                    IapPlanV3 iapPlanV3 = entry.getValue().getIap().getPlans().get(0);
                    if (iapPlanV3 != null) {
                        if ((iapPlanV3.getType() != null && iapPlanV3.getType().equalsIgnoreCase("rental")) ||
                                (!TextUtils.isEmpty(iapPlanV3.getPeriod()) && "lifetime".equalsIgnoreCase(iapPlanV3.getPeriod()))) {
                            return rawList.size();
                        } else {
                            return iapPlanV3.getSortOrder();
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }));

            // LinkedHashMap keeps the sorted order for the UI model built below.
            Map<String, IapPeriodV3> sortedIapResultMap = new LinkedHashMap<>();

            for (Map.Entry<String, IapPeriodV3> entry : rawList) {
                sortedIapResultMap.put(entry.getKey(), entry.getValue());
            }

            Map<String, List<SubscriptionUiModelV3>> subscriptionForPeriod = new LinkedHashMap<>();
            // Each period is transformed in sorted order, reading its value back from the original
            // data map by key.
            for (String period : sortedIapResultMap.keySet()) {
                subscriptionForPeriod.put(period,
                        SubscriptionUiModelV3.transformIap(
                                iapResponse.getData().get(period).getIap()));
            }

            SubscriptionsUiModelV3 subscriptionsUiModelV3 =
                    new SubscriptionsUiModelV3(subscriptionForPeriod, resourceProvider);
            accountDataSource.setSubscriptionsUiModel(subscriptionsUiModelV3);
        }

        // Billing product IDs are the external IDs of the V3 model now stored in
        // accountDataSource.
        initInAppPurchases(accountDataSource.getSubscriptionsUiModel().getExternalIds());
    }

    /**
     * Older plan format: periods are sorted by displayOrder ascending and, with the all-plans flag
     * on, merged into one "AllPlans" group instead of one group per period.
     */
    private void onIapResponse(IapResponse response) throws Exception {
        NewIapResponse iapResponse = response.getNewIapResponse();
        if (iapResponse.getData() != null) {
            List<String> productIds = new ArrayList<>();

            List<Map.Entry<String, NewIapPeriod>> rawList =
                    new ArrayList<>(iapResponse.getData().entrySet());

            Collections.sort(rawList, (e1, e2) -> compareByDisplayOrder(e1, e2));

            Map<String, NewIapPeriod> sortedNewIapResultMap = new LinkedHashMap<>();

            for (Map.Entry<String, NewIapPeriod> entry : rawList) {
                sortedNewIapResultMap.put(entry.getKey(), entry.getValue());
            }

            Map<String, List<NewSubscriptionUiModel>> newSubscriptionForPeriod = new LinkedHashMap<>();
            for (String period : sortedNewIapResultMap.keySet()) {
                List<NewSubscriptionUiModel> newSubscriptionList =
                        NewSubscriptionUiModel.transformNewIaps(
                                iapResponse.getData().get(period).getIaps(), resourceProvider);
                if (featureFlagDataSource.isAllPlansEnabled()) {
                    addAllPlans(newSubscriptionForPeriod, newSubscriptionList);
                }
                else {
                    newSubscriptionForPeriod.put(period, newSubscriptionList);
                }
                for (NewSubscriptionUiModel newSubscriptionUiModel : newSubscriptionList) {
                    productIds.add(newSubscriptionUiModel.getPlan().getExternalId());
                }
            }

            NewSubscriptionsUiModel newSubscriptionsUiModel =
                    new NewSubscriptionsUiModel(newSubscriptionForPeriod, resourceProvider);

            accountDataSource.setNewSubscriptions(newSubscriptionsUiModel);
        }

        // As in the V3 path, IDs come from the stored model, so a null data response reuses
        // previously stored subscriptions.
        initInAppPurchases(accountDataSource.getNewSubscriptions().getExternalIds());
    }

    /**
     * Appends to the list already under "AllPlans" or starts a new one, so calls accumulate in
     * period order. Example: monthly [A, B] then yearly [C] leave {"AllPlans": [A, B, C]}.
     */
    public final void addAllPlans(Map<String, List<NewSubscriptionUiModel>> newSubscriptionForPeriod,
        List<NewSubscriptionUiModel> newSubscriptionList) {
        String allPlansPeriod = "AllPlans";
        List<NewSubscriptionUiModel> tempSubscriptionList;
        if (newSubscriptionForPeriod.get(allPlansPeriod) != null) {
            tempSubscriptionList = newSubscriptionForPeriod.get(allPlansPeriod);
        }
        else {
            tempSubscriptionList = new ArrayList<>();
        }
        tempSubscriptionList.addAll(newSubscriptionList);

        newSubscriptionForPeriod.put(allPlansPeriod, tempSubscriptionList);
    }

    /**
     * Ascending by displayOrder: values 2 and 5 compare negative, so the entry with 2 sorts first.
     */
    public static int compareByDisplayOrder(Map.Entry<String, NewIapPeriod> e1, Map.Entry<String, NewIapPeriod> e2) {
        return e1.getValue().getDisplayOrder().compareTo(e2.getValue().getDisplayOrder());
    }

    /**
     * An empty product list skips billing and goes straight to the account subscriptions fetch;
     * otherwise the store is queried for the IDs, the listener is registered, and billing is
     * started with the license key.
     */
    public final void initInAppPurchases(List<String> productIds) {
        if (productIds.isEmpty()) {
            fetchApiSubscriptions(this);
        } else {
            IAPManager.getInstance().queryProducts(getResourceProvider().getContext(), PlatformConstants.BILLING_STORE,
                    productIds);

            IAPManager.getInstance().setListener(new SimpleSubscriptionsListener() {
                @Override
                public void onPurchaseLoaded(InAppPurchaseModel inAppPurchaseModel) {
                    super.onPurchaseLoaded(inAppPurchaseModel);
                    accountDataSource.setInAppPurchaseModel(inAppPurchaseModel);
                    if (inAppPurchaseModel != null) {
                        forwardPurchase(BaseStartUpViewModel.this, inAppPurchaseModel);
                    } else {
                        fetchApiSubscriptions(BaseStartUpViewModel.this);
                    }
                }

                @Override
                public void onPricesLoaded(Map<String, InAppPurchaseModel> productsPricing) {
                    if(featureFlagDataSource.isIapV3Enabled()){
                        SubscriptionsUiModelV3 subscriptionsUiModelV3 =
                                accountDataSource.getSubscriptionsUiModel();
                        subscriptionsUiModelV3.applyPricing(productsPricing);
                        accountDataSource.setSubscriptionsUiModel(subscriptionsUiModelV3);
                    } else {
                        NewSubscriptionsUiModel newSubscriptionsUiModel =
                                accountDataSource.getNewSubscriptions();
                        newSubscriptionsUiModel.applyPricing(productsPricing);
                        accountDataSource.setNewSubscriptions(newSubscriptionsUiModel);
                    }
                }

                @Override
                public void onBillingError(IabResult result) {
                    getLoadingSubject().onNext(Boolean.FALSE);
                    getErrorMessageLiveData().postValue(result.getMessage());
                }
            });

            IAPManager.getInstance().start(getResourceProvider().getString(R.string.billing_license_key), false);
        }
    }

    /**
     * Static bridge that lets the anonymous billing listener call verifyReceipt on the enclosing
     * view model.
     */
    public static void forwardPurchase(BaseStartUpViewModel baseStartUpViewModel,
        InAppPurchaseModel inAppPurchaseModel) {
        baseStartUpViewModel.verifyReceipt(inAppPurchaseModel);
    }

    /**
     * Results are observed on the main thread, which onPurchaseError relies on because it uses
     * setValue rather than postValue.
     */
    public final void verifyReceipt(InAppPurchaseModel inAppPurchaseModel) {
        addDisposable(createReceiptVerification(inAppPurchaseModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiptVerified, this::onPurchaseError));
    }

    /**
     * Outcomes: no receipt and logged out fetches account subscriptions; no receipt, logged in and
     * only free entitlements posts the region check; no receipt and logged in otherwise finishes;
     * a receipt while logged out fetches the stored user's subscriptions; a receipt while logged
     * in finishes.
     */
    private void onReceiptVerified(Boolean receiptExists) throws Exception {
        if (!receiptExists) {
            if (!isLoggedIn()) {
                fetchApiSubscriptions(this);
            } else {
                if(accountDataSource.hasOnlyFreeEntitlements()) {
                    getRegionCheckLiveData().postValue(true);
                } else {
                    finishStartUp();
                }
            }
        } else {
            if (!isLoggedIn()) {
                fetchUserApiSubscriptions(sharedPrefDataSource.getUserId(), this);
            } else {
                finishStartUp();
            }
        }
    }

    /**
     * A verification failure is reported on the error LiveData, but start-up still finishes.
     */
    private void onPurchaseError(Throwable e) throws Exception {
        e.printStackTrace();
        getErrorLiveData().setValue(e);
        finishStartUp();
    }

    /**
     * Sends the stored user ID and the purchase as a receipt request with a Bearer header built
     * from the stored MM auth token, and maps the reply to its receiptExists flag.
     */
    public final Observable<Boolean> createReceiptVerification(InAppPurchaseModel model) {
        String v4AuthToken = "Bearer " + sharedPrefDataSource.getMmAuthToken();

        return getPurchaseRepository().checkReceiptExists(sharedPrefDataSource.getUserId(),
                new AddReceiptRequest(model), v4AuthToken)
                .map(ReceiptExistsResponse::getReceiptExists);
    }

}
